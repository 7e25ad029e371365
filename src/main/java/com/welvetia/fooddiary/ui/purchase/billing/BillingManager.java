/*
 * Wraps one BillingClient for an activity. The constructor builds the client with pending
 * purchases enabled, connects, tells the listener and queries owned in-app purchases. Each request
 * method goes through executeServiceRequest, which runs the request now if connected, or
 * reconnects and runs it only on an OK setup. Results from both the purchase flow and queries pass
 * through onPurchasesUpdated, which keeps signature-verified purchases in mPurchases and hands
 * that list to the listener. destroy ends the connection and nulls the client.
 */
package com.welvetia.fooddiary.ui.purchase.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Holds verified purchases. It is cleared only before a query result is processed, so
     * purchase-flow updates add to the last query's list. The listener receives this same list
     * object.
     */
    private final List<Purchase> mPurchases = new ArrayList<>();
    private final Activity mActivity;
    private final BillingUpdatesListener mBillingUpdatesListener;
    private BillingClient mBillingClient;
    /**
     * True after an OK setup and false after a disconnect; executeServiceRequest uses it to decide
     * whether to reconnect.
     */
    private boolean mIsServiceConnected;
    /**
     * -1 until the first setup finishes; after that it holds the latest setup response code, OK or
     * not.
     */
    private int mBillingClientResponseCode = -1;

    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener) {
        Timber.d("Creating billing client...");
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;

        // setListener(this) routes purchase-flow results to onPurchasesUpdated below.
        mBillingClient = BillingClient.newBuilder(mActivity)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .enablePrepaidPlans()
                                .build())
                .setListener(this).build();

        Timber.d("Done creating billing client...");

        // On success the listener hears first, so the UI can load products, and then owned
        // purchases are queried.
        startServiceConnection(() -> {
            mBillingUpdatesListener.onBillingClientSetupFinished();
            Timber.d("Setup successful. Querying inventory.");
            queryPurchases();
        });
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    private void onQueryPurchasesFinished(BillingResult result, List<Purchase> purchases) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (mBillingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // A query that finishes after destroy nulled the client is dropped here.
            Timber.w("Billing client was null or result code (" + result.getResponseCode() + ") was bad - quitting");
            return;
        }
        Timber.d("Query inventory was successful.");
        // Update the UI and purchases inventory with new list of purchases
        mPurchases.clear();
        // With mPurchases cleared just above, a query result replaces the cache instead of adding
        // to it, so two queries for one owned item still leave one entry.
        onPurchasesUpdated(result, purchases);
    }

    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {

        Timber.d("onPurchaseUpdated: %s", purchases + ", resultCode: " + responseCode.getResponseCode());

        // Only an OK result reaches the listener; USER_CANCELED and other codes are only logged.
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Each purchase is checked for a valid signature, and failing ones are left out of
            // mPurchases.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

            // Passes the whole accumulated list, not only this batch.
            mBillingUpdatesListener.onPurchasesUpdated(responseCode.getResponseCode(), mPurchases);

        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Timber.i("onPurchasesUpdated() - user cancelled the purchase flow - skipping");

        } else {
            Timber.w("onPurchasesUpdated() got unknown resultCode: %s", responseCode.getResponseCode());
        }
    }

    /**
     * Builds flow params holding just this product and launches the Play purchase UI on the held
     * activity; the result comes back in onPurchasesUpdated.
     */
    public void initiatePurchaseFlow(final ProductDetails productDetails) {
        executeServiceRequest(() -> {
            Timber.d("Launch in-app purchase product details: %s", productDetails);

            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
            );
            final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
        });
    }

    public Context getContext() {
        return mActivity;
    }

    public void destroy() {
        Timber.d("Destroying the manager.");

        // The connection is ended whether it is ready, still connecting or disconnected.
        if (mBillingClient != null) {
            mBillingClient.endConnection();
            // Nulling the client makes a late query result stop in onQueryPurchasesFinished.
            mBillingClient = null;
        }
    }

    public void queryProductDetailsAsync(final QueryProductDetailsParams queryProductDetailsParams,
                                  final ProductDetailsResponseListener listener) {
        // Results go straight to the caller's listener; nothing is cached here.
        executeServiceRequest(() -> mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, listener));
    }

    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    public BillingClient getBillingClient() {
        // Returns null unless the client exists and reports ready, so callers must check for null.
        if(mBillingClient != null && mBillingClient.isReady()) {
            return mBillingClient;
        }
        return null;
    }

    private void handlePurchase(Purchase purchase) {
        // A purchase is cached only if its original JSON verifies against
        // BASE_64_ENCODED_PUBLIC_KEY; its purchase state is not checked here.
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            Timber.i("Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }
        Timber.d("Got a verified purchase: %s", purchase);

        mPurchases.add(purchase);
    }

    public void queryPurchases() {
        executeServiceRequest(() -> {
            final long time = System.currentTimeMillis();
            // Queries in-app (INAPP) purchases only. The logged time runs from this request to its
            // callback.
            mBillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(), (billingResult1, list) -> {
                        Timber.i("Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
                        onQueryPurchasesFinished(billingResult1, list);
                    });
        });

    }

    private void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                Timber.d("Setup finished. Response code: %s", billingResult.getResponseCode());

                // mIsServiceConnected is set before the success action runs. The response code is
                // stored after it, so code inside the action still sees the previous value. A failed
                // setup drops the action and is reported to the listener.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
                mBillingClientResponseCode = billingResult.getResponseCode();
                if (mBillingClientResponseCode != BillingClient.BillingResponseCode.OK) {
                    mBillingUpdatesListener.onBillingClientSetupFailed();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // After a disconnect, the next request reconnects through executeServiceRequest.
                mIsServiceConnected = false;
            }
        });
    }

    private void executeServiceRequest(final Runnable runnable) {
        // When not connected, the request waits for a new connection's OK setup. If setup fails,
        // the request is dropped and onBillingClientSetupFailed fires instead, which shows the
        // activity's error view.
        if (mIsServiceConnected) {
            runnable.run();
        } else {

            startServiceConnection(runnable);
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(BillingConstant.BASE_64_ENCODED_PUBLIC_KEY, signedData, signature);
        } catch (IOException e) {
            Timber.e("Got an exception trying to validate a purchase: %s", e.getMessage());
            return false;
        }
    }

    public void acknowledgePurchase(final AcknowledgePurchaseParams acknowledgePurchaseParams) {
        // The acknowledgement result is forwarded to the listener's onAcknowledgePurchaseResponse.
        executeServiceRequest(() -> mBillingClient.acknowledgePurchase(acknowledgePurchaseParams,
                mBillingUpdatesListener::onAcknowledgePurchaseResponse));
    }
}
