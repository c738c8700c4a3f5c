/*
 * Shows one notification, read once from the database under the key given in extra
 * keyNotification. The title, full message and button label come from that record, and the button
 * opens the record's external_url in whatever app can view it. A failed read shows the shared
 * error dialog from util.
 */
package br.com.caldanex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/** One notification of extra keyNotification: title, full message and its call to action. */
public class MyNotificationDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notifications_details);
        final TextView title = findViewById(R.id.nTitle);
        final TextView fullMessage = findViewById(R.id.nMessage);
        final Button action = findViewById(R.id.nButtonAction);

        // A single-value read: later changes to the record do not refresh the open screen.
        fQuerys.listNotifications().child(getIntent().getStringExtra("keyNotification"))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        title.setText((String) dataSnapshot.child("title").getValue());
                        fullMessage.setText((String) dataSnapshot.child("full_message").getValue());
                        action.setText((String) dataSnapshot.child("call_action").getValue());
                        final String url = (String) dataSnapshot.child("external_url").getValue();
                        // The button has no click action until the data arrives, because its
                        // listener is set only here, and it uses the url read at that moment.
                        action.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // The activity stays open behind the error dialog, with the views left
                        // empty.
                        util.alertFirebaseError(databaseError);
                    }
                });
    }
}
