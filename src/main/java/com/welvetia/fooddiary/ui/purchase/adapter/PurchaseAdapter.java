/*
 * Shows one row per ProductDetails in a RecyclerView, each with a buy button labelled from the
 * fragment's premium flag. addAll replaces the whole list and redraws every row. A tap hands the
 * product at the row's current position back to the fragment.
 */
package com.welvetia.fooddiary.ui.purchase.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.databinding.SkuDetailsLayoutBinding;
import com.welvetia.fooddiary.ui.purchase.fragment.PurchaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder> {
    private final PurchaseFragment purchaseFragment;
    private List<ProductDetails> productDetails;

    /**
     * Starts with an empty list, so getItemCount is 0 until addAll is called.
     */
    public PurchaseAdapter(PurchaseFragment purchaseFragment) {
        this.purchaseFragment = purchaseFragment;
        this.productDetails = new ArrayList<>();
    }

    /**
     * Keeps a copy, so later changes to the caller's list do not affect the adapter.
     * notifyDataSetChanged rebinds every row, which also refreshes the button labels.
     */
    public void addAll(final List<ProductDetails> productDetails) {
        this.productDetails = new ArrayList<>(productDetails);
        notifyDataSetChanged();
    }

    @Override
    public PurchaseAdapter.PurchaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final SkuDetailsLayoutBinding binding = SkuDetailsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new PurchaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final PurchaseViewHolder holder, final int position) {
       // The label is chosen at bind time, so a change in premium status shows only after the rows
       // are rebound.
       if (purchaseFragment.isPremiumPurchased()) {
           holder.binding.buyButton.setText(purchaseFragment.getString(R.string.str_own));
       } else {
           holder.binding.buyButton.setText(purchaseFragment.getString(R.string.str_buy));
       }

        // Reads the position when the button is clicked rather than when the row is bound, so a
        // row that moved since binding still buys its own product.
        holder.binding.buyButton.setOnClickListener(view ->
                purchaseFragment.onPurchaseRemoveAds(productDetails.get(holder.getAbsoluteAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return productDetails.size();
    }

    static class PurchaseViewHolder extends RecyclerView.ViewHolder {
        SkuDetailsLayoutBinding binding;

        public PurchaseViewHolder(SkuDetailsLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
