/* Stand-in for Firebase Realtime Database's DatabaseReference (outside code, not served here). */
package com.google.firebase.database;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, FirebaseDatabase.join(path, pathString));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** A child with a new key: keys pushed later sort after earlier ones. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i >= 0) lastRandom[i]++;
        } else {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        }
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--, now >>>= 6) key[i] = PUSH_CHARS.charAt((int) (now % 64));
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(key);
    }

    public void setValue(Object value) {
        setValue(value, null);
    }

    /**
     * Keys and values go unchecked here; the real call throws DatabaseException for keys holding .
     * # $ [ ] and for unsupported value types.
     */
    public void setValue(Object value, CompletionListener listener) {
        Map<String, Object> update = new HashMap<>();
        update.put(path, value);
        db.write(update, listener, this);
    }

    public void updateChildren(Map<String, Object> update) {
        updateChildren(update, null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        Map<String, Object> paths = new HashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            paths.put(FirebaseDatabase.join(path, e.getKey()), e.getValue());
        }
        db.write(paths, listener, this);
    }

    public void removeValue() {
        removeValue(null);
    }

    public void removeValue(CompletionListener listener) {
        db.write(Collections.singletonMap(path, null), listener, this);
    }

    @Override
    public String toString() {
        // Gives a local form, not the https address of the database that a real reference prints.
        return "local-database:/" + path;
    }
}
