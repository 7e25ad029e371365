/*
 * Lists the in-app products the user can buy, using a billing manager reached through a
 * BillingProvider that the host passes in through prepareUI. The host activity must implement
 * OnFragmentInteractionListener, and loading, error and purchase clicks are reported to it. Once
 * the view exists the adapter is built. prepareUI then starts an asynchronous product query, and
 * its result is posted to the UI thread, where it either fills the adapter or shows the error
 * message. Purchase status is delegated to the provider and purchase actions to the listener.
 */
package com.welvetia.fooddiary.ui.purchase.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.welvetia.fooddiary.databinding.FragmentPurchaseBinding;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.ui.purchase.adapter.PurchaseAdapter;
import com.welvetia.fooddiary.ui.purchase.billing.BillingProvider;

import java.util.List;

import timber.log.Timber;

public class PurchaseFragment extends BaseFragment {

    private FragmentPurchaseBinding binding;
    private OnFragmentInteractionListener mListener;

    private PurchaseAdapter purchaseAdapter;
    private BillingProvider billingProvider;

    public PurchaseFragment() {
        // Required empty public constructor
    }


    /**
     * Attaches an empty arguments bundle; nothing in this class reads from it.
     */
    public static PurchaseFragment newInstance() {
        PurchaseFragment fragment = new PurchaseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPurchaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mListener was set in onAttach, so it is non-null here. The loading bar stays visible
        // until updateUI handles the query result (every branch there hides it) or the setup fails.
        mListener.showLoadingBar(true);
        setUpAdapter();
    }

    /**
     * Must run before any query result arrives, because updateAdapter writes into purchaseAdapter
     * without a null check.
     */
    private void setUpAdapter() {
        purchaseAdapter = new PurchaseAdapter(this);
        binding.recyclerView.setAdapter(purchaseAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    /**
     * Entry point from the host. It stores the provider, which isPremiumPurchased also reads,
     * clears any earlier error and starts the query. It relies on onViewCreated having run, since
     * the result path uses the adapter.
     */
    public void prepareUI(BillingProvider billingProvider) {
        this.billingProvider = billingProvider;
        mListener.showErrorMessage(false);
        queryProductDetails();
    }

    private void queryProductDetails() {
        // Only one one-time (INAPP) product ID is requested, so the adapter can be filled only
        // with details for that product.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("com.welvetia.fooddiary_remove_ads")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
        );
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingProvider.getBillingManager().queryProductDetailsAsync(params, (billingResult, queryProductDetailsResult) -> {
            Timber.d("onSkuDetailsResponse: " + billingResult.getResponseCode() + " - " + queryProductDetailsResult);
            // The billing callback can arrive off the main thread, so the result is posted there
            // before any views or the adapter are touched.
            requireActivity().runOnUiThread(() -> updateUI(billingResult, queryProductDetailsResult.getProductDetailsList()));
        });
    }

    private void updateUI(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // An OK response carrying a null or empty list is handled like a failed response:
            // loading stops and the error message shows.
            if (productDetailsList == null || productDetailsList.isEmpty()) {
                notifyCannotDisplaySkuDetails();
            }
            else {
                updateAdapter(productDetailsList);
                mListener.showLoadingBar(false);
            }

        } else {
            notifyCannotDisplaySkuDetails();
        }
    }

    private void notifyCannotDisplaySkuDetails() {
        mListener.showLoadingBar(false);
        mListener.showErrorMessage(true);
    }

    private void updateAdapter(List<ProductDetails> skuList) {
        purchaseAdapter.addAll(skuList);
    }

    public void refreshUI() {
        // The null check lets the host call this before the view, and so the adapter, has been
        // created.
        if (purchaseAdapter != null) {
            purchaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads through the provider stored in prepareUI, so prepareUI has to have run first.
     */
    public boolean isPremiumPurchased() {
        return billingProvider.isPremiumPurchased();
    }

    public void onPurchaseRemoveAds(ProductDetails skuDetails) {
        mListener.onPurchaseRemoveAds(skuDetails);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Failing fast here guarantees that mListener is non-null for as long as the fragment
        // stays attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the host activity after leaving it.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, because the fragment instance can outlive its
        // view.
        binding = null;
    }

    /**
     * Callbacks the host activity must provide: showing or hiding the loading bar and the error
     * message, and handling a purchase request for a product.
     */
    public interface OnFragmentInteractionListener {
        void showLoadingBar(boolean isShown);
        void showErrorMessage(boolean isShown);
        void onPurchaseRemoveAds(ProductDetails skuDetails);
    }
}
