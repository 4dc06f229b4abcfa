/*
 * Stand-in for the Firestore SDK's DocumentReference (not served here). As on the server, an
 * update of a missing document fails and a get of one answers a snapshot that does not exist.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String path, String id) {
        this.firestore = firestore;
        this.path = path;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            return FirebaseFirestore.answer(new DocumentSnapshot(id, firestore.documents(path).get(id)), null);
        }
    }

    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents(path).get(id);
            if (document == null) {
                return FirebaseFirestore.answer(null, new IllegalStateException("NOT_FOUND: No document to update: " + path + "/" + id));
            }
            document.putAll(data);
        }
        return FirebaseFirestore.answer(null, null);
    }
}
