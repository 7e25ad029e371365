/*
 * Opens the Premium screen from the navigation drawer under Robolectric, where billing setup
 * reports BILLING_UNAVAILABLE, and checks that the app stays unpaid. openPremium starts the app,
 * fires the drawer item and builds PurchaseActivity from the intent it started. It checks the
 * loading layout after create and before the rest of the lifecycle, then waits for the error
 * layout. Both tests call openPremium first because tearDown destroys both controllers it assigns.
 * The second test feeds the billing manager a made-up purchase and checks that neither the
 * activity nor the stored preference turns premium.
 */
package com.welvetia.fooddiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.ui.main.MainActivity;
import com.welvetia.fooddiary.ui.purchase.activity.PurchaseActivity;
import com.welvetia.fooddiary.ui.purchase.billing.BillingConstant;

import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drawer → Premium; with no app store billing is unavailable and the app stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobTest {

    /**
     * Assigned in openPremium. tearDown destroys the purchase screen first, then the main screen.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<PurchaseActivity> purchase;

    @After
    public void tearDown() {
        purchase.destroy();
        main.destroy();
    }

    /** Opens the purchase screen from the drawer and waits for the failed billing setup. */
    private PurchaseActivity openPremium() throws Exception {
        main = StartTest.startApp(RuntimeEnvironment.getApplication());
        ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_premium, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Only create() runs here, so the loading state can be seen before billing setup has a
        // chance to answer.
        purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).create();
        PurchaseActivity activity = purchase.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingLayout).getVisibility());
        // The remaining lifecycle steps start the billing setup, whose answer arrives
        // asynchronously.
        purchase.start().postCreate(null).resume().visible();
        // The error layout becoming visible marks that the setup result has been handled.
        StartTest.waitFor(() -> activity.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static void assertUnpaid(PurchaseActivity activity) {
        // Both the activity's in-memory flag and the persisted preference must stay false.
        assertFalse(activity.isPremiumPurchased());
        assertFalse(new PreferenceHelper(activity).getPrefIsPremium());
    }

    @Test
    public void premiumFromDrawerShowsBillingUnavailableAndStaysUnpaid() throws Exception {
        PurchaseActivity activity = openPremium();
        // The billing manager keeps the response code from the failed setup.
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, activity.getBillingManager().getBillingClientResponseCode());
        // On failure the loading and content areas are hidden and only the error text is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_container).getVisibility());
        assertEquals(activity.getString(R.string.str_error_billing_unavailable),
                ((TextView) activity.findViewById(R.id.errorLayout)).getText().toString());
        assertUnpaid(activity);
    }

    @Test
    public void purchaseWithForeignSignatureIsDroppedByTheCheck() throws Exception {
        PurchaseActivity activity = openPremium();
        // Test code alone pretends the library reports a bought remove-ads product; the signature is not the store's.
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"" + activity.getPackageName()
                + "\",\"productId\":\"" + BillingConstant.REMOVE_ADS_PRODUCT_ID
                + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token\"}",
                Base64.getEncoder().encodeToString(new byte[256]));
        // These checks confirm the library parsed the JSON as a purchased remove-ads product. The
        // unpaid outcome therefore comes from the signature check, not from a malformed purchase.
        assertTrue(bought.getProducts().contains(BillingConstant.REMOVE_ADS_PRODUCT_ID));
        assertEquals(Purchase.PurchaseState.PURCHASED, bought.getPurchaseState());
        // Delivered with an OK response, just as a real purchase update would be.
        activity.getBillingManager().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(bought));
        assertUnpaid(activity);
    }
}
