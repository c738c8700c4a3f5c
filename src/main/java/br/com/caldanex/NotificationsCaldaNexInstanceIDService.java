/*
 * On each token refresh, logs only whether a token arrived, never its value. It then calls
 * updateFirebaseTokenIDToUserAccount on a FirebaseQuerys bound to this service.
 */
package br.com.caldanex;

import android.util.Log;

import br.com.caldanex.Objects.FirebaseQuerys;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class NotificationsCaldaNexInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.i("Hand Talk Debug ->", "Refreshed token: " + (refreshedToken != null ? "received" : "null"));
        new FirebaseQuerys(this).updateFirebaseTokenIDToUserAccount();
    }
}
