/*
 * Stand-in for the Firestore SDK's CollectionReference (not served here): adds documents under
 * generated ids.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new LinkedHashMap<>());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path, documentPath);
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        // Ids here are 20 hex digits from a random UUID, while Firestore draws 20 letters and
        // digits.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        synchronized (firestore) {
            firestore.documents(path).put(id, new HashMap<>(data));
        }
        return FirebaseFirestore.answer(document(id), null);
    }
}
