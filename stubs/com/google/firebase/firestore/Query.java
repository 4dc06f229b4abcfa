/*
 * Stand-in for the Firestore SDK's Query (not served here): the documents of one collection,
 * filtered by equal field values.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final Map<String, Object> filters;

    Query(FirebaseFirestore firestore, String path, Map<String, Object> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> more = new LinkedHashMap<>(filters);
        more.put(field, value);
        return new Query(firestore, path, more);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> document : firestore.documents(path).entrySet()) {
                boolean matches = true;
                for (Map.Entry<String, Object> filter : filters.entrySet()) {
                    // Values must be equal under Objects.equals here, so an Integer 1 misses a
                    // stored Long 1 or Double 1.0, whereas Firestore compares numbers by value.
                    matches &= Objects.equals(document.getValue().get(filter.getKey()), filter.getValue());
                }
                if (matches) {
                    found.add(new DocumentSnapshot(document.getKey(), document.getValue()));
                }
            }
        }
        return FirebaseFirestore.answer(new QuerySnapshot(found), null);
    }
}
