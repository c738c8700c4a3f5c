/*
 * Stand-in for the Firebase Realtime Database (a server, not reachable here): a small tree
 * database kept in memory for the running app, saved to a file in the app's files folder when
 * persistence is on. Writes notify the value listeners of every path they touch, on the main
 * looper.
 */
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Query.Registration> registrations = new ArrayList<>();
    /**
     * Keys sort as strings, so "10" comes before "2", while Firebase orders integer-like keys
     * numerically ahead of the rest.
     */
    private TreeMap<String, Object> root = new TreeMap<>();
    private File persistenceFile;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseDatabase(app);
        return instance;
    }

    /**
     * May be called at any time and replaces the tree from the file; the real method throws
     * DatabaseException once the instance is in use.
     */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (!enabled) {
            persistenceFile = null;
            return;
        }
        Context context = app.getApplicationContext();
        persistenceFile = new File(context.getFilesDir(), "firebase-database.json");
        try {
            if (persistenceFile.exists()) {
                String json = new String(Files.readAllBytes(persistenceFile.toPath()), StandardCharsets.UTF_8);
                Object saved = toTree(new Gson().fromJson(json, new TypeToken<Map<String, Object>>(){}.getType()));
                if (saved instanceof TreeMap) root = castMap(saved);
            }
        } catch (Exception e) {
            android.util.Log.e("CaldaNex Debug ->", "database file unreadable: " + e.getMessage());
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(part);
        }
        return sb.toString();
    }

    static String join(String parent, String child) {
        String c = normalize(child);
        return parent.isEmpty() ? c : (c.isEmpty() ? parent : parent + "/" + c);
    }

    /** A deep copy of the value at path, or null. */
    synchronized Object read(String path) {
        return copy(valueAt(root, path));
    }

    /** The value under node at a normalized path ("" is node itself), or null. */
    static Object valueAt(Object node, String path) {
        if (path.isEmpty()) return node;
        for (String part : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    /** Writes every path of the map (null removes), then saves and notifies. */
    void write(Map<String, Object> updates, DatabaseReference.CompletionListener listener, DatabaseReference ref) {
        DatabaseError error = null;
        synchronized (this) {
            for (Map.Entry<String, Object> e : updates.entrySet()) {
                put(e.getKey(), toTree(e.getValue()));
            }
            if (persistenceFile != null) {
                try {
                    Files.write(persistenceFile.toPath(), new Gson().toJson(root).getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    error = DatabaseError.fromException(e);
                }
            }
        }
        // Every registration on a touched path fires even when its value did not change, while
        // Firebase raises value events only on a real change.
        for (String path : updates.keySet()) notifyListeners(path);
        if (listener != null) {
            final DatabaseError finalError = error;
            mainHandler.post(() -> listener.onComplete(finalError, ref));
        }
    }

    private void put(String path, Object value) {
        String[] parts = path.split("/");
        if (path.isEmpty()) {
            root = value instanceof TreeMap ? castMap(value) : new TreeMap<>();
            return;
        }
        TreeMap<String, Object> node = root;
        List<TreeMap<String, Object>> chain = new ArrayList<>();
        for (int i = 0; i < parts.length - 1; i++) {
            chain.add(node);
            Object next = node.get(parts[i]);
            if (!(next instanceof TreeMap)) {
                if (value == null) return;
                next = new TreeMap<String, Object>();
                node.put(parts[i], next);
            }
            node = castMap(next);
        }
        if (value == null) node.remove(parts[parts.length - 1]);
        else node.put(parts[parts.length - 1], value);
        // a node left without children no longer exists
        for (int i = chain.size() - 1; i >= 0 && node.isEmpty(); i--) {
            chain.get(i).remove(parts[i]);
            node = chain.get(i);
        }
    }

    synchronized void register(Query.Registration registration) {
        registrations.add(registration);
    }

    /**
     * Drops the listener from every path it is on, whereas the real removeEventListener detaches
     * it only from the query it is called on.
     */
    synchronized void unregister(ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void notifyListeners(String changedPath) {
        List<Query.Registration> touched = new ArrayList<>();
        synchronized (this) {
            for (Query.Registration r : registrations) {
                String p = r.query.path;
                if (p.isEmpty() || changedPath.isEmpty() || p.equals(changedPath)
                        || p.startsWith(changedPath + "/") || changedPath.startsWith(p + "/")) {
                    touched.add(r);
                }
            }
        }
        for (Query.Registration r : touched) post(r::fire);
    }

    /** Turns app objects into the tree's own values: maps, strings, numbers and booleans. */
    static Object toTree(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = toTree(e.getValue());
                if (v != null && !(v instanceof Map && ((Map<?, ?>) v).isEmpty())) map.put(String.valueOf(e.getKey()), v);
            }
            return map.isEmpty() ? null : map;
        }
        // A list of eleven items becomes keys "0" to "10" and reads back as a map, where Firebase
        // returns a List for array-like keys.
        if (value instanceof List) {
            TreeMap<String, Object> map = new TreeMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), list.get(i));
            return toTree(map);
        }
        Gson gson = new Gson();
        return toTree(gson.fromJson(gson.toJson(value), Object.class));
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> e : castMap(node).entrySet()) map.put(e.getKey(), copy(e.getValue()));
        return map;
    }

    @SuppressWarnings("unchecked")
    static TreeMap<String, Object> castMap(Object value) {
        return (TreeMap<String, Object>) value;
    }
}
