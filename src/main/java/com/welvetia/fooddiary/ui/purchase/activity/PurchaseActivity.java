/*
 * Runs the purchase screen: a PurchaseFragment shows the remove-ads product, and a BillingManager
 * talks to Google Play Billing. onCreate builds the views, adds the fragment and only then creates
 * the BillingManager, because billing callbacks call prepareUI and refreshUI on mPurchaseFragment.
 * Purchase updates come back through the listener into acknowledgePurchase and then
 * verifyPurchase. verifyPurchase sets isPremium and the stored preference, refreshes the fragment
 * and posts a PurchaseEvent. The fragment reaches the manager, the premium flag and the loading
 * and error views through BillingProvider and its interaction listener.
 */
package com.welvetia.fooddiary.ui.purchase.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.databinding.ActivityPurchaseBinding;
import com.welvetia.fooddiary.event.PurchaseEvent;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.purchase.billing.BillingConstant;
import com.welvetia.fooddiary.ui.purchase.billing.BillingManager;
import com.welvetia.fooddiary.ui.purchase.billing.BillingProvider;
import com.welvetia.fooddiary.ui.purchase.billing.BillingUpdatesListener;
import com.welvetia.fooddiary.ui.purchase.fragment.PurchaseFragment;
import com.welvetia.fooddiary.util.ColorUtil;

import java.util.Objects;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PurchaseActivity extends BaseActivity implements BillingProvider,
        PurchaseFragment.OnFragmentInteractionListener {

    private ActivityPurchaseBinding binding;
    /**
     * Set by PurchaseActivity_MembersInjector; verifyPurchase stores the premium flag through it.
     */
    @Inject
    PreferenceHelper preferenceHelper;

    // Billing client, connection, cached data
    private BillingManager mBillingManager;

    /**
     * Only ever set to true, in verifyPurchase; the fragment and adapter read it through
     * isPremiumPurchased.
     */
    private boolean isPremium = false;
    /**
     * Lets the inset listener size the top view only on its first call; later inset passes keep
     * the first height.
     */
    private boolean isTopViewInsetConfigured = false;

    // Fragment
    private PurchaseFragment mPurchaseFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        handleEdgeToEdgeInsets();
        setToolbar();
        addFragment();
        // Comes after addFragment because setup can report back inside the BillingManager
        // constructor, and that callback uses mPurchaseFragment.
        setupBillingManager();
    }

    /**
     * Gives the top view a height equal to the top inset of the system bars and display cutout, so
     * a 24dp status bar yields a 24dp strip in the theme's layout background color. Returning
     * CONSUMED keeps these insets from being dispatched to the view's children.
     */
    public void handleEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            Insets insetSystemBar = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() |
                    WindowInsetsCompat.Type.displayCutout());
            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = insetSystemBar.top;
                v.setLayoutParams(layoutParams);
                v.setBackgroundColor(ColorUtil.getColorBaseOnTheme(this, R.attr.layoutBackgroundColor));
            }

            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws here if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
        // mutate gives this icon its own drawable state, so the tint does not carry over to other
        // users of the same drawable resource.
        Drawable iconHomeDrawable = Objects.requireNonNull(binding.toolbar.getNavigationIcon()).mutate();
        if (iconHomeDrawable != null) {
            DrawableCompat.setTint(iconHomeDrawable, ColorUtil.getColorBaseOnTheme(this, R.attr.iconToolbarColor));
        }
    }

    private void setupBillingManager() {
        mBillingManager = new BillingManager(this, new BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                Timber.d("onBillingClientSetupFinished");
                // Runs on a successful connection, before the first purchase query. The setup code
                // is stored after this runs, so getBillingClientResponseCode still returns the
                // previous value here (-1 on first setup).
                mPurchaseFragment.prepareUI(PurchaseActivity.this);
            }

            @Override
            public void onBillingClientSetupFailed() {
                // Setup can fail inside the BillingManager constructor, before the fragment shows
                // its loading bar, so the error is shown from the main queue.
                new Handler(Looper.getMainLooper()).post(() -> {
                    showLoadingBar(false);
                    showErrorMessage(true);
                });
            }

            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                // The acknowledgement result is only logged; nothing in the UI depends on it.
                Timber.d("onAcknowledgePurchaseResponse: %s", billingResult.getResponseCode());

            }

            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {// List of bought items
                // Receives only signature-verified purchases after a successful query or purchase
                // flow. The order is acknowledge first, then record premium status.
                Timber.d("onPurchasesUpdated: " + purchases + " - " + responseCode);
                acknowledgePurchase(purchases);
                verifyPurchase(purchases);
            }
        });
    }

    private void addFragment() {
        mPurchaseFragment = new PurchaseFragment();
        addFragment(R.id.fragment_container, mPurchaseFragment, "PurchaseFragment", false);
    }

    /**
     * A null or empty list does nothing. Purchases already acknowledged are skipped, and each of
     * the rest gets one acknowledge request for its token.
     */
    private void acknowledgePurchase(List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            // Process the validated purchases.
            for (final Purchase purchase : purchases) {
                if (purchase.isAcknowledged()) continue;
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                mBillingManager.acknowledgePurchase(acknowledgePurchaseParams);
            }
        }
    }

    /**
     * Grants premium when a purchase contains the remove-ads product in the PURCHASED state; a
     * PENDING purchase of it leaves isPremium unchanged. The flag is never reset to false here. On
     * a null or empty list it returns before refreshing the fragment or posting the event.
     */
    private void verifyPurchase(List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) return;
        // Process the validated purchases.
        for (final Purchase purchase : purchases) {
            if (purchase.getProducts().contains(BillingConstant.REMOVE_ADS_PRODUCT_ID)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                isPremium = true;
                preferenceHelper.setPrefIsPremium(true);
            }
        }

        // Refreshes the fragment whether or not premium was found in this batch.
        mPurchaseFragment.refreshUI();

        // EventBus subscribers receive the PurchaseEvent 300 ms later, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                        EventBus.getDefault().post(new PurchaseEvent()),
                300);
    }

    public static Intent getIntent(final Context context) {
        return new Intent(context, PurchaseActivity.class);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    public boolean isPremiumPurchased() {
        return isPremium;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field starts at -1, so before the first setup stores OK this skips, and the
        // constructor's own success path runs the first query. Later resumes requery so purchases
        // made outside the app are picked up.
        if (mBillingManager != null
                && mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK) {
            mBillingManager.queryPurchases();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the billing connection along with the activity; the manager is null only if
        // onCreate never reached setupBillingManager.
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
    }

    @Override
    public void onPurchaseRemoveAds(final ProductDetails productDetails) {
        // BillingManager reconnects first if the service is disconnected; the outcome arrives
        // later through onPurchasesUpdated.
        mBillingManager.initiatePurchaseFlow(productDetails);
    }

    @Override
    public void showLoadingBar(boolean isLoading) {
        binding.loadingLayout.loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(boolean isShowError) {
        // The error text and the fragment container are shown in turn, never together.
        binding.errorLayout.errorTextview.setVisibility(isShowError ? View.VISIBLE : View.GONE);
        binding.fragmentContainer.setVisibility(isShowError ? View.GONE : View.VISIBLE);
        if (isShowError) {
            // The message follows the last stored setup code. OK means billing connected, so
            // str_error_no_skus is shown. BILLING_UNAVAILABLE has its own text. Any other code,
            // including the initial -1, gets the default message.
            switch (mBillingManager.getBillingClientResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    binding.errorLayout.errorTextview.setText(getText(R.string.str_error_no_skus));
                    break;
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    binding.errorLayout.errorTextview.setText(getText(R.string.str_error_billing_unavailable));
                    break;
                default:
                    binding.errorLayout.errorTextview.setText(getText(R.string.str_error_billing_default));
            }
        }

    }
}
