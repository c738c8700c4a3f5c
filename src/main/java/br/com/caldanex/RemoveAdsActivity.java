/*
 * Offers the "premium" in-app product through BillingManager, which reports to UpdateListener. A
 * reported premium purchase in state 0 stores isPremiumUser true and a successful consumption
 * stores false; both paths run util.notifyRemoveAds. On each resume the button label follows
 * isPremiumUser from BaseActivity, and purchases are queried again once the billing client reports
 * OK. The screen closes itself after a purchase update only if the user has pressed the button.
 */
package br.com.caldanex;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.caldanex.Billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.List;

public class RemoveAdsActivity extends BaseActivity {

    /**
     * Product id used both to start the purchase flow and to match purchases in
     * onPurchasesUpdated.
     */
    private static final String SKU_PREMIUM = "premium";

    private UpdateListener mUpdateListener;
    private BillingManager mBillingManager;
    /**
     * Set on the first button press and never cleared, so from then on any update that reaches
     * registerPurchasedPremium finishes the activity.
     */
    private boolean clickedPurchase = false;

    TextView title, full_message;
    Button callActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("br.com.caldanex.RemoveAdsActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_removeads);
        mUpdateListener = new UpdateListener();
        title = findViewById(R.id.nTitle);
        full_message = findViewById(R.id.nMessage);
        title.setText(R.string.remove_ads_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        full_message.setText(R.string.remove_ads_texto);
        /** inicializa botão de ação */
        callActionButton = findViewById(R.id.nButtonRemoveAds);
        callActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPurchaseButtonClicked();
            }
        });
        // Built last, after the listener exists, because getUpdateListener returns mUpdateListener
        // and would pass null if called earlier.
        mBillingManager = new BillingManager(this, getUpdateListener());
    }

    public UpdateListener getUpdateListener()  {
        return mUpdateListener;
    }

    private class UpdateListener implements BillingManager.BillingUpdatesListener {

        @Override
        public void onBillingClientSetupFinished() {
            Log.d("Hand Talk Debug ->", "onBillingClientSetupFinished.");
        }

        @Override
        public void onConsumeFinished(String token, int result) {
            Log.d("Hand Talk Debug ->", "Consumption finished. Purchase token: " + token + ", result: " + result);
            // A successful consumption writes isPremiumUser as false.
            if (result == BillingClient.BillingResponse.OK) {
                Log.d("Hand Talk Debug ->", "Consumption successful. Provisioning.");
                registerPurchasedPremium(false);
            } else {
                Log.e("Hand Talk Debug ->", getString(R.string.alert_error_consuming));
            }
            Log.d("Hand Talk Debug ->", "End consumption flow.");
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            Log.d("Hand Talk Debug ->", "onPurchasesUpdated...");
            // Purchases with any other SKU fall through the switch untouched. A premium purchase
            // in any state other than 0 neither sets nor clears the flag.
            for (Purchase purchase : purchases) {
                switch (purchase.getSku()) {
                    case SKU_PREMIUM:
                        if (purchase.getPurchaseState() == 0)
                        registerPurchasedPremium(true);
                        break;
                }
            }
        }
    }

    private void registerPurchasedPremium(boolean p) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isPremiumUser", p);
        editor.apply();
        util.notifyRemoveAds();
        Log.i("Hand Talk Debug ->", "clickedPurchase: " + clickedPurchase);
        // Only a flow the user started closes the screen; updates from the onResume query leave it
        // open.
        if (clickedPurchase) mActivity.finish();
    }

    private void changeUIButton(boolean p) {
        String mText;
        if (p) {
            mText = getString(R.string.remove_ads_button_bought);
        } else {
            mText = getString(R.string.remover_ads_button_value);
        }
        Log.i("Hand Talk Debug ->", mText);
        callActionButton.setText(mText);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("br.com.caldanex.RemoveAdsActivity");
        super.onResume();
        setValueToClickedMenuItem(R.id.navigation_removeads);
        // isPremiumUser is the BaseActivity value read before the query below, so the label shows
        // the state from before that query's result.
        changeUIButton(isPremiumUser);
        /** Verifica se existe alguma compra para atualizar App */
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode()
                == BillingClient.BillingResponse.OK) {
            mBillingManager.queryPurchases();
        }
    }

    /** Inicia a compra ou consulta as compras existentes */
    public void onPurchaseButtonClicked() {
        Log.d("Hand Talk Debug ->", "Purchase button clicked. ");
        clickedPurchase = true;
        if (!isPremiumUser) {
            if (mBillingManager != null
                    && mBillingManager.getBillingClientResponseCode() > BillingClient.BillingResponse.SERVICE_DISCONNECTED) {
                mBillingManager.initiatePurchaseFlow(SKU_PREMIUM, null, BillingClient.SkuType.INAPP);
                Log.i("Hand Talk Debug ->", "initiatePurchaseFlow()");
            }
        } else {
            // Premium users query purchases instead of buying again. The result arrives through
            // onPurchasesUpdated and, since clickedPurchase is now true, finishes the activity.
            mBillingManager.queryPurchases();
            Log.i("Hand Talk Debug ->", "onPurchaseButtonClicked " + isPremiumUser);
            Log.i("Hand Talk Debug ->", "queryPurchases()");
        }
    }

    @Override
    public void onDestroy() {
        Log.d("Hand Talk Debug ->", "Destroying helper.");
        if (mBillingManager != null) {
            // Releases the billing manager before the superclass tears the activity down.
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("br.com.caldanex.RemoveAdsActivity");
        super.onStart();
        // The broadcast receiver is active only between onStart and onStop.
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBroadcastReceiver();
    }
}
