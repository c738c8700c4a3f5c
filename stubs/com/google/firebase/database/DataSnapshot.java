/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (outside code, not served here): the
 * value read at one path; app classes are filled from it by Gson.
 */
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;
    private final List<String> order;

    DataSnapshot(DatabaseReference ref, Object value, List<String> order) {
        this.ref = ref;
        this.value = value;
        this.order = order;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), FirebaseDatabase.valueAt(value, FirebaseDatabase.normalize(path)), null);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            Iterable<String> keys = order != null ? order : FirebaseDatabase.castMap(value).keySet();
            for (String key : keys) children.add(child(key));
        }
        return children;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The flag is ignored; the real export format adds priorities under .priority and .value.
     */
    public Object getValue(boolean useExportFormat) {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        // Gson fills fields directly, so Firebase's getters, setters and @PropertyName are not
        // used.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), valueType);
    }
}
