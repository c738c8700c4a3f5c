/*
 * Stand-in for Firebase Realtime Database's Query (outside code, not served here): a path with
 * an optional child ordering and a last-N limit, read from the in-memory tree.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase db;
    final String path;
    private final String orderChild;
    private final int limitLast;

    Query(FirebaseDatabase db, String path, String orderChild, int limitLast) {
        this.db = db;
        this.path = path;
        this.orderChild = orderChild;
        this.limitLast = limitLast;
    }

    /**
     * A second ordering call replaces the first here; Firebase throws when orderBy calls are
     * combined.
     */
    public Query orderByChild(String child) {
        return new Query(db, path, FirebaseDatabase.normalize(child), limitLast);
    }

    /**
     * A limit of zero or less is taken as no limit here; Firebase throws IllegalArgumentException
     * for it.
     */
    public Query limitToLast(int limit) {
        return new Query(db, path, orderChild, limit);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    public void keepSynced(boolean keepSynced) {
        // everything is local here: nothing to keep in sync
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Only onDataChange is called here; Firebase calls onCancelled when a read fails, such as
        // on denied access.
        db.post(() -> listener.onDataChange(snapshot()));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener);
        db.register(registration);
        db.post(registration::fire);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unregister(listener);
    }

    DataSnapshot snapshot() {
        Object value = db.read(path);
        if (orderChild == null && limitLast <= 0 || !(value instanceof Map)) {
            return new DataSnapshot(getRef(), value, null);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(FirebaseDatabase.castMap(value).entrySet());
        if (orderChild != null) {
            children.sort((a, b) -> {
                int c = compareValues(FirebaseDatabase.valueAt(a.getValue(), orderChild),
                        FirebaseDatabase.valueAt(b.getValue(), orderChild));
                return c != 0 ? c : a.getKey().compareTo(b.getKey());
            });
        }
        if (limitLast > 0 && children.size() > limitLast) {
            children = children.subList(children.size() - limitLast, children.size());
        }
        List<String> order = new ArrayList<>();
        TreeMap<String, Object> kept = new TreeMap<>();
        for (Map.Entry<String, Object> e : children) {
            order.add(e.getKey());
            kept.put(e.getKey(), e.getValue());
        }
        return new DataSnapshot(getRef(), kept, order);
    }

    /** The service's order: missing values, false, true, numbers, strings, then objects. */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    static class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void fire() {
            listener.onDataChange(query.snapshot());
        }
    }
}
