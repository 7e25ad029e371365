package com.welvetia.fooddiary.ui.purchase.billing;

/**
 * Provider of BillingManager to fragments
 */
public interface BillingProvider {
    /**
     * Returns null until the host activity has created the manager in onCreate.
     */
    BillingManager getBillingManager();

    boolean isPremiumPurchased();
}
