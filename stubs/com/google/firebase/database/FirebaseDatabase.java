/*
 * Stand-in for the Firebase Realtime Database client (no registry serves it here): a small working
 * replacement that keeps the database as one in-process tree of JSON values, shared by every
 * getInstance() for the life of the process, in place of the server's data.
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
