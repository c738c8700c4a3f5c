/*
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt here): accounts are kept in memory
 * for the running app; every call answers through a completed Task.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseAuth(app);
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    /**
     * The checks run locally and the Task is already complete on return, where the real service
     * answers later; failures are plain Exception, not the library's FirebaseAuthException
     * subclasses.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return failure("The e-mail address is badly formatted.");
        if (password.length() < 6) return failure("The password must have at least 6 characters.");
        if (accounts.containsKey(email)) return failure("This e-mail address already has an account.");
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email, password);
        accounts.put(email, user);
        return signIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = accounts.get(email);
        if (user == null || !user.password.equals(password)) return failure("The e-mail or the password is wrong.");
        return signIn(user);
    }

    /**
     * Nothing is sent here; only a known address succeeds.
     */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(email)) return Tasks.forException(new Exception("No account exists for this e-mail address."));
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signIn(final FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener l : new ArrayList<>(listeners)) l.onAuthStateChanged(this);
        return Tasks.forResult(() -> user);
    }

    private static Task<AuthResult> failure(String message) {
        return Tasks.forException(new Exception(message));
    }
}
