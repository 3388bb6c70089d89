// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): collections are read from
// the folder that the system property "firestore.dir" names, one file "<collection>.json" per collection (a
// collection named "" is the file ".json"), holding a JSON array of documents (JSON objects). Results come
// through the real Task API.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
