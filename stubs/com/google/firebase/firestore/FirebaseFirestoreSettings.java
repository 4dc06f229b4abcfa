/*
 * Stand-in for the Firestore SDK's settings (not served here). The in-memory store keeps no
 * on-disk cache, so there is nothing to set.
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {

    public static class Builder {
        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
