package com.welvetia.fooddiary.ui.purchase.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Callbacks from BillingManager about the billing client setup and purchase updates.
 */
public interface BillingUpdatesListener {
    /**
     * Called when the billing client is setup.
     */
    void onBillingClientSetupFinished();

    /**
     * Called when a setup of the billing client ends with an error response code.
     */
    void onBillingClientSetupFailed();

    /**
     * Handles the result of acknowledging a purchase.
     *
     * @param billingResult the result of the operation
     */
    void onAcknowledgePurchaseResponse(BillingResult billingResult);

    /**
     * Callback that notifies when a new list of purchases and their statuses are available is ready.
     * This method is called from a few different scenarios:
     * <p>
     * 1. User completes the purchase flow from the within the application.
     * 2. User completes a deferred transactions (such as Pending payments) from outside of the app.
     * 3. BillingManager finishes querying the existing purchases.
     *
     * @param status  status of purchases being reported
     * @param records list of purchases
     */
    void onPurchasesUpdated(@BillingClient.BillingResponseCode int status, List<Purchase> records);
}
