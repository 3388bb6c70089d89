// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    /**
     * Firestore's get() returns a pending task filled from the network or cache, but this one
     * returns an already completed task. An unset firestore.dir or bad JSON gives a failed task,
     * and a missing file gives an empty snapshot.
     */
    public Task<QuerySnapshot> get() {
        try {
            String folder = System.getProperty("firestore.dir");
            if (folder == null) throw new IllegalStateException("firestore.dir is not set");
            File file = new File(folder, path + ".json");
            List<DocumentSnapshot> documents = new ArrayList<>();
            if (file.exists()) {
                JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    documents.add(new DocumentSnapshot((Map<String, Object>) convert(array.getJSONObject(i))));
                }
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    // Firestore hands maps as HashMap, arrays as ArrayList and whole numbers as Long.
    private static Object convert(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(convert(array.get(i)));
            return list;
        }
        if (value instanceof Integer) return ((Integer) value).longValue();
        if (value == JSONObject.NULL) return null;
        return value;
    }
}
