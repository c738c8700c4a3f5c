/*
 * Wraps Firebase Realtime Database and Auth calls for the signed-in user. It keeps two translation
 * histories, plain and favourite, under users/translationHistory and
 * users/translationHistoryFavourite, reads and writes the profile under users/private, and exposes
 * notification references. Callers should run initHistory after sign-in. Until then the shared
 * fields userNodeTranslation and userNodeTranslationFavourite point at the whole history roots,
 * and listSentences, cleanFirebaseHistory, setupHistoryDemo and updateHistoryLists all read those
 * fields. Each history entry carries an orderFavouriteDateDesc string: the list query sorts on it
 * and keeps the last 50, and addSentenceToHistory evicts the smallest value. Results arrive
 * asynchronously through the nested callback interfaces, and most failures are logged rather than
 * thrown.
 */
package br.com.caldanex.Objects;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.Log;

import br.com.caldanex.Constants.Constants;
import br.com.caldanex.Utilities.UtilHT;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

public class FirebaseQuerys {
    private FirebaseDatabase db;
    private FirebaseAuth fAuth;
    /**
     * History references, replaced by initHistory. Throughout the class a list index of 0 selects
     * userNodeTranslation and any other value selects userNodeTranslationFavourite.
     */
    private DatabaseReference userNodeTranslation, userNodeTranslationFavourite;

    /**
     * Takes the default database only when FirebaseApp already has an app for this context. Any
     * exception during setup is logged, which leaves the fields after the failing line unset.
     */
    public FirebaseQuerys(Context context) {
        try {
            if(!FirebaseApp.getApps(context).isEmpty()) { // verificando se ha alguma instancia
                db = FirebaseDatabase.getInstance();
            }

            fAuth = FirebaseAuth.getInstance();
            userNodeTranslation = db.getReference("users/translationHistory");
            userNodeTranslationFavourite = db.getReference("users/translationHistoryFavourite");
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "FirebaseQuerys() error : "+ e.getMessage());
        }
    }

    /**
     * note que a limitação da query pega os 50 ultimos itens ordenados pela string
     * orderFavouriteDateDesc, portanto tambem adiciona no finalzinho
     * @param historyData
     * @param list
     */
    public void addSentenceToHistory(final HistoryData historyData, int list) {
        try {
            if (fAuth.getCurrentUser() != null) {
                String pathNode = (list == 0 ? "users/translationHistory" : "users/translationHistoryFavourite");
                // Reads the user's whole list node, not the 50-item query, so the scan below sees
                // every stored entry.
                final DatabaseReference userN = db.getReference(pathNode+"/"+fAuth.getCurrentUser().getUid());
                Log.i("Hand Talk Debug ->", "userN : " + userN);
                userN.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.i("Hand Talk Debug ->", "addSentenceToHistory() Datasnapshot LENGHT " + dataSnapshot.exists());
                        try {
                            if (dataSnapshot.exists()) {
                                // sentença EXISTE
                                boolean sentenceExists = false;
                                DatabaseReference oldest = null;
                                String oldestOrder = null;
                                // Walks the children in snapshot order and skips any without a
                                // sentence. It tracks the child with the smallest
                                // orderFavouriteDateDesc and stops at the first child whose
                                // sentence equals the new one.
                                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) { // percorrendo a lista do firebase
                                    Object value = postSnapshot.child("sentence").getValue();
                                    if (value == null) continue;

                                    // Compares against the stored value exactly; the HistoryData
                                    // constructor has already lowercased and trimmed the new
                                    // sentence, so matching works on that normalised form.
                                    sentenceExists = value.equals(historyData.getSentence());

                                    // pegando referencia que contem a data mais antiga
                                    String order = String.valueOf(postSnapshot.child("orderFavouriteDateDesc").getValue());
                                    // This is a string comparison, not a numeric one: with
                                    // oldestOrder "b" and order "a", "a" becomes the oldest. On
                                    // the first counted child oldest is still null, so that child
                                    // is taken without calling compareTo.
                                    if (oldest == null || order.compareTo(oldestOrder) < 0) {
                                        oldest = postSnapshot.getRef();
                                        oldestOrder = order;
                                    }

                                    // A match refreshes that entry in place instead of adding a
                                    // duplicate. The break means oldest may not cover later
                                    // children, but oldest is used only when nothing matched, and
                                    // in that case every child was scanned.
                                    if (sentenceExists) {
                                        updateHistorySentence(postSnapshot.getRef(), historyData);
                                        break;
                                    }
                                }

                                if (!sentenceExists) {
                                    // sentença NAO EXISTE
                                    if (dataSnapshot.getChildrenCount() >= 50L && oldest != null) {
                                        oldest.removeValue();
                                    }

                                    createNewHistorySentence(userN, historyData);
                                }

                            } else {
                                // The node is missing or empty, so the first entry is simply
                                // pushed.
                                createNewHistorySentence(userN, historyData);
                            }
                        } catch (Exception e) {
                            Log.e("Hand Talk Debug ->", "addSentenceHistory() onDataChange: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("Hand Talk Debug ->", "addSentenceToHistory addListenerForSingleValueEvent: " + databaseError.getMessage());
                    }
                });
            } else
                Log.e("Hand Talk Debug ->", "addSentenceToHistory not executed: No User");
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "Erro ao atualizar dados no historico : " + e.getMessage());
        }
    }

    /**
     * Writes the animation first and then a fresh order value from UtilHT.getSentenceOrderedDesc,
     * as two separate setValue calls. The sentence and the favourite flag are left as stored.
     */
    private void updateHistorySentence(DatabaseReference historySentenceRef, HistoryData historyData) {
        try {
            historySentenceRef.child("animation").setValue(historyData.getAnimation());
            String orderFavouriteDateDesc = UtilHT.getSentenceOrderedDesc();
            historySentenceRef.child("orderFavouriteDateDesc").setValue(orderFavouriteDateDesc);
            Log.i("Hand Talk Debug ->", "updateAnimation() successful.");
        } catch (Exception w) {
            Log.e("Hand Talk Debug ->", "updateAnimation() ERROR " + w.getMessage());
        }
    }

    /**
     * Overwrites the order value set by the HistoryData constructor, so the passed object is
     * mutated. It then pushes the object under a newly generated key. The whole object is
     * serialised through its getters, producing the keys sentence, animation,
     * orderFavouriteDateDesc and favourite that the readers in this class look up.
     */
    private void createNewHistorySentence(DatabaseReference userN, HistoryData historyData) {
        String orderFavouriteDateDesc = UtilHT.getSentenceOrderedDesc(); // esse valor irá possibilitar ordenar a lista e limitar a quantidade de itens
        historyData.setOrderFavouriteDateDesc(orderFavouriteDateDesc);

        userN.push().setValue(historyData, new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                if (databaseError != null)
                    Log.e("Hand Talk Debug ->", "addSentenceHistory " + databaseError.getMessage());
                else
                    Log.i("Hand Talk Debug ->", "registrou em addSentenceHistory!");
            }
        });
    }

    /**
     * Reads users/private/<uid> once and reports through callback whether a persona child exists.
     * onCancelled forwards the database error message when callback is non-null.
     */
    public void personaPropertieDefined(final callbackGoToPersonaActivity callback) {
        try {
            db.getReference("users/private").child(getUserUID()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Log.i("Hand Talk Debug ->", "dataSnapshot: " + dataSnapshot);
                    if( dataSnapshot.child("persona").exists() )
                        callback.dataPersonaExists();
                    else
                        callback.dataPersonaNotExists();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    if (callback != null) callback.error(databaseError.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "personaPropertieDefined error in UtilHT: "+e.getMessage());
        }
    }

    /**
     * updateChildren merges the given keys, so only persona changes and every other profile field
     * stays; the write result goes to completionListener.
     */
    public void updatePersonaValue(String UserUID, String valuePersona, DatabaseReference.CompletionListener completionListener) {
        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put("persona",valuePersona);

        db.getReference("users/private").child(UserUID).updateChildren(childUpdates, completionListener);
    }


    /**
     * Performs the same merge write as updatePersonaValue with caller-supplied keys. For an
     * existing user it therefore overwrites just those keys instead of replacing the node.
     * Exceptions thrown on the spot are logged; errors from the write itself reach
     * completionListener.
     */
    public void createUser(String UserUID, Map<String,Object> childUpdates, DatabaseReference.CompletionListener completionListener) {
        try {
            db.getReference("users/private").child(UserUID).updateChildren(childUpdates, completionListener);
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "createUser() "+e.getMessage());
        }
    }

    public void updateFirebaseTokenIDToUserAccount() {
        // getToken() returns null until a token has been generated, and a null value passed to
        // updateChildren would remove firebase_token, so nothing is written then.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.i("Hand Talk Debug ->", "refreshedToken: " + refreshedToken);

        try {
            if (fAuth.getCurrentUser() != null && refreshedToken != null) {
                Map<String, Object> childUpdates = new HashMap<>();
                childUpdates.put("firebase_token",refreshedToken);
                // Merge write that touches only firebase_token. No completion listener is passed,
                // so the outcome of the write is not reported.
                db.getReference("users/private").child(fAuth.getCurrentUser().getUid()).updateChildren(childUpdates);
            }
        } catch (Exception e) {
            Log.i("Hand Talk Debug ->", "error updateFirebaseTokenIDToUserAccount: "+e.getMessage());
        }

    }

    /**
     * Checks known DatabaseError codes in a fixed order and returns Portuguese user-facing text.
     * Any other code falls through to the generic text with the raw message appended. The raw
     * message is also logged on every call.
     */
    public String getDatabaseErrorMessage(DatabaseError databaseError) {
        Log.e("Hand Talk Debug ->", "getDatabaseErrorMessage() : " + databaseError.getMessage());
        return (databaseError.getCode() == DatabaseError.NETWORK_ERROR ? "Erro de rede" :
                (databaseError.getCode() == DatabaseError.WRITE_CANCELED ? "Escrita cancelada" :
                        (databaseError.getCode() == DatabaseError.EXPIRED_TOKEN ? "Token expirado" :
                                (databaseError.getCode() == DatabaseError.DISCONNECTED ? "Internet desconectada" :
                                        (databaseError.getCode() == DatabaseError.INVALID_TOKEN ? "Token inválido" :
                                                (databaseError.getCode() == DatabaseError.PERMISSION_DENIED ? "Permissão negada" :
                                                        (databaseError.getCode() == DatabaseError.UNAVAILABLE ? "Sevição indisponível" :
                                                                "Erro desconhecido: " + databaseError.getMessage())))))));
    }

    /**
     * Root reference, for callers that build their own paths.
     */
    public DatabaseReference getFBD() {
        return db.getReference();
    }

    public DatabaseReference getReferenceFirebase(String reference) {
        return db.getReference(reference);
    }

    /**
     * A missing node yields onComplete(null). If the snapshot fails to map, onFailure gets the
     * error.
     */
    public void getCaldaNexUserDataFromFirebase(String userID, final callbackUserData callback) {
        DatabaseReference refUser = db.getReference("users/private").child(userID);
        refUser.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    CaldanexUserProfile caldanexUserProfile = null;
                    if (dataSnapshot.exists())
                        caldanexUserProfile = dataSnapshot.getValue(CaldanexUserProfile.class);

                    callback.onComplete(caldanexUserProfile);

                } catch (Exception e) {
                    Log.e("Hand Talk Debug ->", "getCaldaNexUserDataFromFirebase() onDataChange() " + e.getMessage());
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                callback.onFailure(databaseError.getMessage());
                Log.e("Hand Talk Debug ->", "getCaldaNexUserDataFromFirebase onCancelled: " + databaseError.getMessage());
            }
        });
    }

    /**
     * Returns the current field values, so before initHistory these are the whole-history roots
     * and not the user's own node.
     */
    public DatabaseReference getuserNodeTranslationFirebase(int list) {
        return (list == 0 ? userNodeTranslation : userNodeTranslationFavourite);
    }

    /**
     * Every notification, by key.
     */
    public DatabaseReference listNotifications() {
        return db.getReference("notifications");
    }

    /**
     * The signed-in user's entries: keyNotification and status.
     */
    public Query listNotificationsByUser() {
        // Built by string concatenation, so with no signed-in user getUserUID is null and the path
        // ends in the text "null".
        return db.getReference("users/notifications/" + getUserUID());
    }

    /**
     * Returns null when signed out, so methods that use it need a signed-in user.
     */
    private String getUserUID() {
        FirebaseUser user = fAuth.getCurrentUser();
        return (user != null ? fAuth.getCurrentUser().getUid() : null);
    }

    /**
     * Points both history fields at the signed-in user's subtree and turns on keepSynced, which
     * keeps those nodes cached locally and refreshed even when no listener is attached. Without a
     * user, the fields keep their earlier values. Nothing here reacts to later sign-ins, so call
     * it again when the user changes.
     */
    public void initHistory() {
        try {
            if (fAuth != null && fAuth.getCurrentUser() != null) {
                userNodeTranslation = db.getReference("users/translationHistory/" + fAuth.getCurrentUser().getUid());
                userNodeTranslation.keepSynced(true);

                userNodeTranslationFavourite = db.getReference("users/translationHistoryFavourite/" + fAuth.getCurrentUser().getUid());
                userNodeTranslationFavourite.keepSynced(true);

                Log.i("Hand Talk Debug ->", "userNodeTranslation: " + userNodeTranslation);
                Log.i("Hand Talk Debug ->", "userNodeTranslationFavourite: " + userNodeTranslationFavourite);

            } else
                Log.e("Hand Talk Debug ->", "initHistory() fAuth null");
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "initHistory() error: " + e.getMessage());
        }
    }

    /**
     * retornará uma lista ordenada pelo valor retornado pela função UtilHT.getSentenceOrderedDesc,
     * e limitado a 50 itens
     *
     * @param list qual lista estamos listando, 0 é o histórico normal e 1 é a lista de favoritos
     * @return <tipo><Query></>
     */
    public Query listSentences(int list) {
        // orderByChild sorts ascending by orderFavouriteDateDesc, and limitToLast(50) keeps the 50
        // largest values; with 70 entries, the 20 smallest are left out.
        DatabaseReference dr = (list == 0 ? userNodeTranslation : userNodeTranslationFavourite);
        return dr.orderByChild("orderFavouriteDateDesc").limitToLast(50);
    }

    public void listenAuthFirebaseChange(final callbackFireBaseAuth callback) {
        Log.i("Hand Talk Debug ->", "listenAuthFirebaseChange fAuth = " + fAuth);
        try {
            // With no FirebaseAuth, failed is reported at once. Otherwise the listener runs exec
            // when it is registered and after each sign-in or sign-out. Nothing here removes the
            // listener, so each call adds another one.
            if (fAuth == null)
                callback.failed();
            else
                fAuth.addAuthStateListener(new FirebaseAuth.AuthStateListener() {
                    @Override
                    public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                        callback.exec();
                    }
                });
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "listenAuthFirebaseChange() error: " + e.getMessage());
        }
    }

    /**
     * A null argument is ignored and the current instance is kept. The history references are not
     * recomputed, so run initHistory afterwards if the user changed.
     */
    public void setAuth(FirebaseAuth firebaseAuth) {
        if (firebaseAuth != null) this.fAuth = firebaseAuth;
    }

    /**
     * Função remove as entradas mais antigas quando a lista passa de 50 itens;
     *
     * @param callback
     */
    public void cleanFirebaseHistory(final callbackFirebaseQuerys callback) {
        try {
            // Reads the current userNodeTranslation field, which is the user's own history only
            // after initHistory.
            userNodeTranslation.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    long sizeHistory = dataSnapshot.getChildrenCount();
                    Log.i("Hand Talk Debug ->", "sizeHistory: " + sizeHistory);

                    // Only above 50 children is anything removed, down to 50 children; onComplete
                    // is called either way.
                    if (sizeHistory > 50L) {
                        // c counts from 1 over the children in the snapshot's default key order.
                        // With 53 children, the first 3 (c = 1 to 3) are removed; because push
                        // keys are time-ordered, these are the earliest-pushed entries. The
                        // removals are not awaited before onComplete.
                        int c = 1;
                        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                            if (c > 0 && c <= (sizeHistory - 50L)) {
                                try {
                                    postSnapshot.getRef().removeValue();
                                } catch (Exception e) {
                                    Log.e("Hand Talk Debug ->", "Error on delete sentence: " + e.getMessage());
                                }
                            }
                            c++;
                        }
                    }
                    callback.onComplete();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    callback.onFailure("onCancelled: " + getDatabaseErrorMessage(databaseError));
                }
            });
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", e.getMessage());
        }
    }

    /**
     * quando o usuario nao possui histórico, ja exibimos uma sugestão e instruções para o usuario
     *
     * @param callback <tipo><callbackFirebaseQuerys></>
     */
    public void setupHistoryDemo(final callbackFirebaseQuerys callback) {
        try {
            // Seeds the plain history with each entry of
            // Constants.Configurations.defaultListHistory when the node is missing. Each
            // addSentenceToHistory performs its own read first, so the seeds are written after
            // onComplete has already fired.
            userNodeTranslation.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        if (!dataSnapshot.exists()) {
                            Log.i("Hand Talk Debug ->", "dataSnapshot not exists()");

                            for (int i = 0; i < Constants.Configurations.defaultListHistory.size(); i++) {
                                addSentenceToHistory(Constants.Configurations.defaultListHistory.get(i), 0);
                            }
                        }

                        callback.onComplete();
                    } catch (Exception e) {
                        callback.onFailure("onFailure01: " + e.getMessage());
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    callback.onFailure("onCancelled: " + getDatabaseErrorMessage(databaseError));
                }
            });

            // A second, independent read of the favourites node. Its outcome is only logged and
            // never reaches callback, so callback reflects the plain history only.
            userNodeTranslationFavourite.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        if (!dataSnapshot.exists()) {
                            Log.i("Hand Talk Debug ->", "dataSnapshot Favourite not exists()");
                            HistoryData h = new HistoryData("Eu amo o Hugo", "", true);
                            addSentenceToHistory(h, 0);
                        }
                    } catch (Exception e) {
                        Log.e("Hand Talk Debug ->", "onFailure02: " + e.getMessage());
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e("Hand Talk Debug ->", "onCancelled 02: " + getDatabaseErrorMessage(databaseError));
                }
            });
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", e.getMessage());
        }
    }

    /**
     * função percorre a lista de frases que busca todos os itens FAVORITOS e os move para a pasta de favoritos
     *
     * @param callback <tipo><callbackFirebaseQuerys></>
     */
    public void updateHistoryLists(final callbackFirebaseQuerys callback) {
        try {
            userNodeTranslation.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                            // percorrendo os filhos
                            boolean isFavourite = (Boolean) postSnapshot.child("favourite").getValue(false);
                            String sKey = postSnapshot.getKey();
                            if (isFavourite) {
                                String sentence = (String) postSnapshot.child("sentence").getValue();
                                String animation = (String) postSnapshot.child("animation").getValue();
                                // Rebuilding through the constructor normalises the sentence again
                                // and stamps a new order value; the original key and order are not
                                // carried over.
                                HistoryData h = new HistoryData(sentence, animation, true);

                                try {
                                    // adicionando a lista de favoritos
                                    // removendo da lista de histórico
                                    createNewHistorySentence(getuserNodeTranslationFirebase(1), h);
                                    getuserNodeTranslationFirebase(0).child(sKey).removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                            if (databaseError != null)
                                                Log.e("Hand Talk Debug ->", "DONT Moved and removed sentence object" + databaseError.getMessage());
                                        }
                                    });
                                } catch (Exception e) {
                                    Log.e("Hand Talk Debug ->", "updateHistoryLists() : " + e.getMessage());
                                }

                            } else {
                                // update the orderFavouriteDateDesc field
                                String orderFavouriteDateDesc = UtilHT.getSentenceOrderedDesc();
                                // Entries that are not favourites stay in the plain history and
                                // only get a new order value.
                                postSnapshot.getRef().child("orderFavouriteDateDesc").setValue(orderFavouriteDateDesc);
                            }
                        }

                        // Runs once the writes have been queued, not when they complete.
                        callback.onComplete();
                    } catch (Exception e) {
                        callback.onFailure("onFailure01: " + e.getMessage());
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    callback.onFailure("onCancelled: " + getDatabaseErrorMessage(databaseError));
                }
            });
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", e.getMessage());
        }
    }

    /**
     * Completion callback for the history maintenance methods; onFailure often carries text
     * produced by getDatabaseErrorMessage.
     */
    public interface callbackFirebaseQuerys {
        void onComplete();
        void onFailure(String msg);
    }

    public interface callbackUserData {
        void onComplete(CaldanexUserProfile caldanexUserProfile);
        void onFailure(String msg);
    }

    /**
     * exec runs on each auth state change; failed runs only when no FirebaseAuth instance is set.
     */
    public interface callbackFireBaseAuth {
        void exec();
        void failed();
    }

    /**
     * Outcome of personaPropertieDefined; error receives the database error message.
     */
    public interface callbackGoToPersonaActivity {
        void dataPersonaExists();
        void dataPersonaNotExists();
        void error(String s);
    }

}
