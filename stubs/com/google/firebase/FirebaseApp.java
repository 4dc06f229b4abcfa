/*
 * Stand-in for the Firebase SDK's FirebaseApp (not served here). The in-memory Firestore
 * stand-in needs no set-up, so initialising only returns the app.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
