/*
 * Wraps a Play Billing client around the single in-app product whose id is the string resource
 * id_pay, and records ownership as the "pay" flag through ShareSave. The constructor checks
 * purchase history (only while the flag is false) and then the cached purchases through onResume.
 * onStart opens the connection, and each successful setup queries the product and launches the
 * purchase flow. Results arrive in onPurchasesUpdated, which sets the flag, acknowledges and shows
 * a StatusDialog. The dialog's retry button calls back into onResult, which restarts the cycle.
 * onDestroy ends the connection and nulls the client.
 */
package com.misavo.crop.billing;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.misavo.crop.R;
import com.misavo.crop.dialog.StatusDialog;
import com.misavo.crop.until.ShareSave;

import java.util.ArrayList;
import java.util.List;

public class BillingHD implements PurchasesUpdatedListener, BillingClientStateListener, StatusDialog.StatusResult {
    /**
     * Set to null by onDestroy, so makePurchase and onBillingServiceDisconnected check it before
     * use.
     */
    private BillingClient billingClient;
    private Activity activity;
    /**
     * One listener is shared by every acknowledgement; its callback ignores the result.
     */
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    public BillingHD(final Activity activity) {
        this.activity = activity;
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();

        acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

            }
        };

        // History can only raise the flag to true, never clear it, and it is skipped once the flag
        // is already true.
        if (!new ShareSave(activity).getPay())
            this.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (PurchaseHistoryRecord record : list) {
                        // Matches a record when any of its SKUs equals id_pay; several matches
                        // just write true again.
                        if (record.getSkus().contains(activity.getString(R.string.id_pay)))
                            new ShareSave(activity).putPay(true);
                    }
                }
            }
        });
        // Runs the cached-purchase check immediately so the flag is refreshed at construction as
        // well as on each resume.
        onResume();
    }

    public void onResume() {
        Purchase.PurchasesResult purchasesResult = this.billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        List<Purchase> purchases = purchasesResult.getPurchasesList();
        if (purchases != null && purchases.size() > 0)
            for (Purchase purchase : purchases) {

                if (purchase.getSkus().contains(activity.getString(R.string.id_pay))) {
                    // Unlike the history check, this can write false. For example, an id_pay
                    // purchase in PENDING state stores false even if true was stored before.
                    new ShareSave(activity).putPay((purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK || purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
                            && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
                }
            }
    }

    private void handlePurchase(Purchase purchase) {
        // Pending or unspecified purchases are neither recorded nor acknowledged here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (purchase.getSkus().contains(activity.getString(R.string.id_pay))) {
                new ShareSave(activity).putPay(true);
            }
            // Acknowledges any unacknowledged purchased item, not only id_pay.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }

        }

    }

    /**
     * A successful connection leads on to querySkuDetails and then the purchase screen, so calling
     * this starts a purchase attempt.
     */
    public void onStart() {
        billingClient.startConnection(this);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // ITEM_ALREADY_OWNED sets the flag without needing the purchase list.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            new ShareSave(activity).putPay(true);

        }

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        }
        // A dialog follows every update, cancellations included. BadTokenException, thrown when
        // the activity's window is no longer valid, is swallowed so no dialog appears.
        try {
            new StatusDialog(activity, billingResult.getResponseCode(), this).show();
        } catch (WindowManager.BadTokenException e) {

        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            querySkuDetails();
        } else {
            try {
                // -1 is not a billing response code; StatusDialog maps it to "Unable to connect".
                new StatusDialog(activity, -1, this).show();
            } catch (WindowManager.BadTokenException e) {

            }
        }

    }


    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects with the same listener, so a successful reconnect runs onBillingSetupFinished
        // and querySkuDetails again.
        if (billingClient != null)
            billingClient.startConnection(this);
    }

    private void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(activity.getString(R.string.id_pay));
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                if (skuDetails.getSku().equals(activity.getString(R.string.id_pay))) {
                                    makePurchase(skuDetails);
                                    // Returning here skips the error dialog below, which is shown
                                    // only for a non-OK code, a null list, or a list without
                                    // id_pay.
                                    return;
                                }
                            }
                        }
                        try {
                            new StatusDialog(activity, -1, BillingHD.this).show();
                        } catch (WindowManager.BadTokenException e) {
                        }
                    }
                });
    }

    private void makePurchase(SkuDetails skuDetailsForPurchase) {

        if (billingClient == null) {
            return;
        }

        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
        BillingFlowParams billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetailsForPurchase)
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }


    /**
     * Reached only from failure dialogs, since StatusDialog skips the callback for the success
     * codes; retrying restarts the connection and so the whole purchase attempt.
     */
    @Override
    public void onResult(int code) {
        onStart();
    }

    public void onDestroy() {
        try {
            if (billingClient != null) {
                billingClient.endConnection();
                // Nulling the client makes later disconnect callbacks and purchase attempts do
                // nothing.
                billingClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        billingClient = null;
    }
}
