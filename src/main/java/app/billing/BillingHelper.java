/*
 * Keeps one shared helper that connects a Play BillingClient, gathers every purchase reported by
 * the owned-subscription query and by purchase updates into one list, and answers subscription
 * questions from that list. init sets client, which the lookup, flow, query and acknowledge calls
 * all use. launchPurchase chains a SKU lookup into the billing flow through FlatMapListener and
 * leaves the flow's promise in pendingPurchase, where onPurchasesUpdated settles it. Each
 * purchased purchase that arrives unacknowledged is acknowledged.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import app.task.FlatMapListener;
import app.task.Promise;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixsavo.remotecontrolpro.app.RemoteApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The subscription through Google Play Billing. The app counts as subscribed only when Play reports
 * a PURCHASED purchase of skuId.
 */
public class BillingHelper implements BillingClientStateListener, PurchasesUpdatedListener,
        PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    /**
     * The one product whose purchases count; isSubscribed and getPurchaseState match it against
     * each purchase's SKU list.
     */
    public static String skuId = "com.remotecontrolpro.free";
    public static BillingHelper instance;
    public BillingClient client;
    // Every purchase Play has reported, oldest first.
    public List<Purchase> purchases = new ArrayList<>();
    // The purchase flow waiting for onPurchasesUpdated.
    public Promise<List<Purchase>> pendingPurchase;

    /**
     * Created lazily on first use; synchronized so two threads cannot each create one. The tests
     * set instance back to null so each starts with a fresh helper and an empty purchase list.
     */
    public static synchronized BillingHelper getInstance() {
        if (instance == null) {
            instance = new BillingHelper();
        }
        return instance;
    }

    /**
     * Connects to Play; once connected, the owned subscriptions are read.
     */
    public static void init() {
        BillingHelper helper = getInstance();
        // The helper is both the purchases-updated listener and the connection listener, so
        // onBillingSetupFinished and onPurchasesUpdated both arrive here. Calling init again
        // replaces client.
        helper.client = BillingClient.newBuilder(RemoteApplication.instance).setListener(helper).enablePendingPurchases().build();
        helper.client.startConnection(helper);
    }

    public boolean isSubscribed() {
        // Any matching purchase is enough, so order does not matter: a pending then a purchased
        // entry gives true.
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains(skuId) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Purchase.PurchaseState of the latest purchase of skuId (2 is PENDING), UNSPECIFIED_STATE
     * when there is none.
     */
    public int getPurchaseState() {
        int state = Purchase.PurchaseState.UNSPECIFIED_STATE;
        // Each later match overwrites state, so the last matching entry wins. Pending then
        // purchased gives PURCHASED; purchased then pending gives PENDING, while isSubscribed
        // still answers true.
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains(skuId)) {
                state = purchase.getPurchaseState();
            }
        }
        return state;
    }

    /**
     * Looks up the subscription's SkuDetails; fails on any other answer, such as
     * SERVICE_DISCONNECTED when Play is not connected.
     */
    public Promise<SkuDetails> querySkuDetails(String sku) {
        final Promise<SkuDetails> promise = new Promise<>();
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(sku)).setType(BillingClient.SkuType.SUBS).build();
        client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                // OK with a null or empty list also fails the promise; only the first SkuDetails
                // is used.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    promise.tryComplete(list.get(0));
                } else {
                    promise.tryFail(failure(result));
                }
            }
        });
        return promise;
    }

    /**
     * Looks up the SkuDetails, then starts the billing flow; completes with the purchases Play
     * reports, and fails on any other answer.
     */
    public Promise<List<Purchase>> launchPurchase(final Activity activity, String sku) {
        Promise<SkuDetails> lookup = querySkuDetails(sku);
        Promise<List<Purchase>> result = new Promise<>();
        // The lookup's result feeds apply, whose returned flow promise is the one
        // onPurchasesUpdated settles. result, not flow, is what callers see.
        lookup.addListener(new FlatMapListener(lookup, result, new Promise.Transformer<Promise<List<Purchase>>, SkuDetails>() {
            @Override
            public Promise<List<Purchase>> apply(SkuDetails details) {
                Promise<List<Purchase>> flow = new Promise<>();
                // Set before launching so the update callback finds this flow; a second launch
                // replaces it, and the earlier flow is no longer settled here.
                pendingPurchase = flow;
                BillingResult started = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
                // A flow Play refuses to start fails at once instead of waiting for an update.
                if (started.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    flow.tryFail(failure(started));
                }
                return flow;
            }
        }, result));
        return result;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Log.i("Billing", "setup: " + result.getResponseCode() + " " + result.getDebugMessage());
        // On any other setup answer no purchases are read; nothing here retries, and a disconnect
        // only logs, so purchases keeps what it had.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            client.queryPurchasesAsync(BillingClient.SkuType.SUBS, this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.i("Billing", "disconnected");
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> list) {
        // A failed query adds nothing and leaves earlier purchases in place.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            addPurchases(list);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // OK with a null list takes the else branch and fails the waiting flow, as does a cancel
        // or an error. pendingPurchase is not cleared, so later updates reach the same promise
        // again.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            addPurchases(list);
            if (pendingPurchase != null) {
                pendingPurchase.tryComplete(list);
            }
        } else if (pendingPurchase != null) {
            pendingPurchase.tryFail(failure(result));
        }
    }

    /**
     * Keeps the purchases and acknowledges each purchased one that is not yet acknowledged.
     */
    public void addPurchases(List<Purchase> list) {
        // Appended without removing duplicates: a purchase reported by both the query and an
        // update is kept twice, which changes neither answer above.
        purchases.addAll(list);
        for (Purchase purchase : list) {
            // Pending purchases are skipped here and acknowledged only when a later report shows
            // them purchased.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), this);
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Log.i("Billing", "acknowledge: " + result.getResponseCode() + " " + result.getDebugMessage());
    }

    /**
     * The message carries the response code and Play's debug text for logs and promise failures.
     */
    public static Exception failure(BillingResult result) {
        return new Exception("Billing response " + result.getResponseCode() + ": " + result.getDebugMessage());
    }
}
