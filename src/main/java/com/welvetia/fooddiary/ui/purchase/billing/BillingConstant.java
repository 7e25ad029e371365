/*
 * Holds the Base64 public key that BillingManager passes to Security.verifyPurchase to check
 * purchase signatures, and the product ID that PurchaseActivity matches to grant premium.
 */
package com.welvetia.fooddiary.ui.purchase.billing;

public final class BillingConstant {

    public static final String BASE_64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuLcYZTQ7qQ/qLAmh3OehcT+yWeI1qn2oQCNX1bhkvgWaXQXcl5uTiTZdTTSdjP7UMgyCVOFJVbWA+ICaLRXLzfrvGoFBqNp3hAjx+DWoTIMdg1SXnGsjThcr6mMPw6jt56bz0okcutsNaQOuTVciP7qyckE2imXA8o16PmsHHB3iNZCdg2TQ1qEtAlV69CAXxrWaAKHHxQA00bB/akxUEnCPfgvccxvVDz1atvZ9ltJinEcdSkkGyMbs9yK3cycWvztsskBfIvNcwhoLKHhfyIHKOp9HHN3QM9HOejMHrrtSBugEIeIktbGEQieGXqdYccqNjV55W3bO49XOjCvbcQIDAQAB";
    public static final String REMOVE_ADS_PRODUCT_ID = "com.welvetia.fooddiary_remove_ads";

}
