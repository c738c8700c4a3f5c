/*
 * Lists the notification entries returned by the per-user query and keeps the list in step with
 * the database. Each entry holds only a notification key and a status, so every bound row looks up
 * its full record in the general notifications list and then fills in the text, icon and tap
 * target. A second value listener on the same per-user path shows either the empty label or the
 * list, and hides the progress bar. Opening the screen also sends a local broadcast with a zero
 * count. onDestroy detaches the listener and the adapter.
 */
package br.com.caldanex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.caldanex.Objects.NotificationsData;
import br.com.caldanex.Objects.NotificationsDataUser;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class MyNotifications  extends BaseActivity {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * The per-user query that feeds the adapter; onDestroy also passes it to removeEventListener.
     */
    private Query mQuery;
    private TextView labelNotification;
    private FirebaseRecyclerAdapter<NotificationsDataUser, TranslationsViewHolder> mFirebaseAdapter;
    /**
     * Handle returned by addValueEventListener, kept so onDestroy can pass it back for removal.
     */
    private ValueEventListener mListenerRecycler;
    protected LocalBroadcastManager mLocalBroadcastManager;

    /**
     * FirebaseRecyclerAdapter builds holders by reflection from the class it is given, so this
     * class must stay public and static and keep its public View constructor.
     */
    public static class TranslationsViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView titleNotification;
        ImageView statusNotification;
        RelativeLayout clickableRow;

        public TranslationsViewHolder(View v) {
            super(v);
            // Parent
            cardView = itemView.findViewById(R.id.cardView);

            // Child
            titleNotification = itemView.findViewById(R.id.titleNotification);
            statusNotification = itemView.findViewById(R.id.statusNotification);
            clickableRow = itemView.findViewById(R.id.clickableRow);
        }
    }

    /**
     * The label, progress bar and recycler view are looked up before the setup calls, because the
     * adapter's catch block and the value listener both touch them.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notifications);

        Log.i("Hand Talk Debug ->", "onCreate MyNotifications");

        // The adapter and the second value listener both read this same per-user query, so mQuery
        // must be set before setupNotificationsRecyclerView runs.
        mQuery = fQuerys.listNotificationsByUser();

        labelNotification = findViewById(R.id.labelNotification);
        progressBar = findViewById(R.id.progress);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows that enter or leave the live query animate over one second, not the default short
        // duration.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        // The adapter is created before the listener is attached. If the listener fires while the
        // adapter is still null, it leaves the label and progress bar unchanged.
        setupNotificationsRecyclerView();
        setupFirebaseListenerRecycler();
        makeAllReadNotification();

    }

    /**
     * Reads the whole notifications list once and scans its children for the one whose key equals
     * the given key. It reports the result through the callback, which runs later, after the read
     * returns. If no child matches, onComplete gets null. A null key makes key.equals throw, and
     * that goes to onFailure.
     */
    private void getNotificationData(final String key, final callbackNotificationsQuerys callback)
    {
        Log.i("Hand Talk Debug ->", "getNotificationData() KEY: " + key);
        fQuerys.listNotifications().addListenerForSingleValueEvent(new ValueEventListener() {
            @SuppressLint("Assert")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                NotificationsData nd = null;
                try {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Log.i("Hand Talk Debug ->", "child('title'): " + postSnapshot.child("title").getValue());
                        if (key.equals(postSnapshot.getKey()))
                        {
                            nd = new NotificationsData();
                            // All eight of these children must exist on the matching notification,
                            // or the lookup goes to onFailure.
                            nd.setUid(postSnapshot.child("uid").getValue().toString());
                            nd.setTitle(postSnapshot.child("title").getValue().toString());
                            nd.setCustom_image(postSnapshot.child("custom_image").getValue().toString());
                            nd.setExternal_url(postSnapshot.child("external_url").getValue().toString());
                            nd.setFull_message(postSnapshot.child("full_message").getValue().toString());
                            nd.setMessage(postSnapshot.child("message").getValue().toString());
                            nd.setMessage_to_anime(postSnapshot.child("message_to_anime").getValue().toString());
                            nd.setCall_action(postSnapshot.child("call_action").getValue().toString());
                            // Stops at the first match, so later children are not read.
                            break;
                        }
                    }
                    // The callback runs inside this try, so anything it throws is caught and sent
                    // to onFailure. For example, a null nd, or an empty message that makes
                    // substring(0, 1) throw, ends up there. A single lookup can therefore call
                    // onComplete and then onFailure.
                    callback.onComplete(nd);
                }
                catch(Exception e)
                {
                    callback.onFailure("onFailure listNotifications: " + e.getMessage());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The read was rejected or cancelled by the database; the error text comes from
                // the shared helper.
                callback.onFailure("onCancelled: " + fQuerys.getDatabaseErrorMessage(databaseError));
            }
        });
    }

    private void setupNotificationsRecyclerView() {
        Log.i("Hand Talk Debug ->", "setupNotificationsRecyclerView MyNotifications");
        try {
            // Arguments, in order: the class each child of mQuery maps to, the row layout, the
            // holder class, and the query the adapter listens to.
            mFirebaseAdapter = new FirebaseRecyclerAdapter<NotificationsDataUser, TranslationsViewHolder>(NotificationsDataUser.class, R.layout
                    .row_notification_layout, TranslationsViewHolder.class, mQuery) {
                // Runs on every bind, including recycled holders. The row's text and listener are
                // only set once the asynchronous lookup for this key returns.
                @Override protected void populateViewHolder(final TranslationsViewHolder viewHolder, final NotificationsDataUser model, int position) {
                    try {
                        final String notificationKey = model.getKeyNotification();
                        getNotificationData(notificationKey, new callbackNotificationsQuerys() {
                            @Override
                            public void onComplete(NotificationsData nd) {
                                final String message = nd.getMessage();
                                // Upper-cases only the first character: "new reply" becomes "New
                                // reply". A one-character message becomes just that character in
                                // upper case.
                                String sentence = message.substring(0, 1).toUpperCase() + message.substring(1);
                                viewHolder.titleNotification.setText(sentence);
                                // Status 0 shows the active bell; every other value shows the
                                // empty bell. An entry with no status field keeps the int default
                                // of 0.
                                int status = model.getStatus();
                                if(status==0) {
                                    viewHolder.statusNotification.setImageResource(R.drawable.ic_notifications_active_black_24dp);
                                } else {
                                    viewHolder.statusNotification.setImageResource(R.drawable.ic_notifications_none_black_24dp);
                                }
                                viewHolder.clickableRow.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        try {
                                            // Captures this row's key, so a tap opens the details
                                            // for the notification that was bound last.
                                            gotoNotificationScreen(notificationKey);

                                        } catch (Exception e) {
                                            Log.e("Hand Talk Debug ->", "clickableRow.setOnClickListener() : " + e.getMessage());
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onFailure(String message) {
                                Log.e("Hand Talk Debug ->", message);
                                // A recycled row must not keep another notification's text or tap.
                                viewHolder.titleNotification.setText("");
                                // onFailure does not touch the status icon; it keeps whatever icon
                                // it had from its last successful bind.
                                viewHolder.clickableRow.setOnClickListener(null);
                            }
                        });
                    } catch (Exception e) {
                        Log.e("Hand Talk Debug ->", "bindTranslations() : " + e.getMessage());
                    }
                }
            };

            recyclerView.setAdapter(mFirebaseAdapter);
            // Called again after the adapter is set; it was already set to true in onCreate.
            recyclerView.setHasFixedSize(true);
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "setupNotificationsRecyclerView error: " + e.getMessage());
            // If the adapter cannot be built, the list stays empty and the empty label is shown
            // instead.
            labelNotification.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Public but called only from onCreate. Calling it a second time would attach a second
     * listener and overwrite the handle to the first.
     */
    public void setupFirebaseListenerRecycler() {
        // Fires on every change to the user's notifications and sets the empty label from the
        // adapter's current item count. onDestroy removes it.
        mListenerRecycler = fQuerys.listNotificationsByUser().addValueEventListener(new ValueEventListener() {

            @Override public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    if (mFirebaseAdapter != null) {
                        if (mFirebaseAdapter.getItemCount() > 0) {
                            Log.i("Hand Talk Debug ->", "mFirebaseAdapter.getItemCount() > 0");
                            labelNotification.setVisibility(View.GONE);
                        } else {
                            labelNotification.setVisibility(View.VISIBLE);
                        }

                        // The progress bar is hidden only once an adapter exists; a failed setup
                        // leaves it showing until the read is cancelled.
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("Hand Talk Debug ->", "setupFirebaseListenerRecycler onDataChange error: " + e.getMessage());
                }
            }

            // A rejected read shows the empty label and stops the spinner, whatever the adapter
            // holds.
            @Override public void onCancelled(DatabaseError databaseError) {
                labelNotification.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void gotoNotificationScreen(String notificationKey)
    {
        Log.i("Hand Talk Debug ->", "notificationKey: " + notificationKey);
        // Sends the notification key under the extra name "keyNotification".
        startActivity(new Intent(this, MyNotificationDetails.class).putExtra("keyNotification", notificationKey));
    }

    /**
     * The result of one lookup in getNotificationData. onComplete may receive null when no key
     * matches.
     */
    public interface callbackNotificationsQuerys {
        void onComplete(NotificationsData nd);
        void onFailure(String message);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The listener was added to a query object that is separate from mQuery.
        mQuery.removeEventListener(mListenerRecycler);
        if (mFirebaseAdapter != null) mFirebaseAdapter.cleanup();
    }

    // Método para marcar as notificações do usuário como lida.
    private void makeAllReadNotification()
    {
        // Only sends a local broadcast with countNotify set to 0. Nothing in the database is
        // written here.
        Intent intent = new Intent(ACTION_NOTIFY);
        intent.putExtra("countNotify", 0);
        // The instance comes from the inherited context field, and the broadcast reaches only
        // receivers registered with LocalBroadcastManager inside this app.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        mLocalBroadcastManager.sendBroadcast(intent);
    }
}
