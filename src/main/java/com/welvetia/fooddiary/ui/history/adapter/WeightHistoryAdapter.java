/*
 * Shows a mixed list of month headers and weight entries in a RecyclerView. Each element's own
 * view type decides which view holder is created and how onBindViewHolder casts it. Headers show
 * the abbreviated month and year; entries show the day and the weight converted to the adapter's
 * unit. Taps on an entry or on its remove circle go to the Listener with that entry's
 * WeightViewModel. updateAdapter replaces the whole list and redraws every row.
 */
package com.welvetia.fooddiary.ui.history.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.AbstractWeightRecyclerViewItem;
import com.welvetia.fooddiary.data.model.vm.WeightRecyclerViewHeader;
import com.welvetia.fooddiary.data.model.vm.WeightRecyclerViewItem;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;
import com.welvetia.fooddiary.databinding.ItemWeightBinding;
import com.welvetia.fooddiary.databinding.ItemWeightheaderBinding;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.WeightUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.YearMonth;

public class WeightHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction; every entry is converted into this unit and labelled with it.
     */
    private final WeightUnit weightUnit;

    private final Listener listener;
    /**
     * Replaced as a whole by updateAdapter and never edited in place; copying the incoming lists
     * keeps later changes to the caller's list from reaching the adapter without a notify.
     */
    private List<AbstractWeightRecyclerViewItem> weightRecyclerViewItems;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the month header
        if (viewType == AbstractWeightRecyclerViewItem.TYPE_HEADER) {
            ItemWeightheaderBinding binding = ItemWeightheaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new WeightHeaderViewHolder(binding);
        } else {
            ItemWeightBinding binding = ItemWeightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new WeightItemViewHolder(binding);
        }
    }

    public WeightHistoryAdapter(Listener listener, WeightUnit weightUnit, List<AbstractWeightRecyclerViewItem> recyclerViewWeights) {
        this.listener = listener;
        this.weightUnit = weightUnit;
        this.weightRecyclerViewItems = new ArrayList<>(recyclerViewWeights);
    }

    public void updateAdapter(List<AbstractWeightRecyclerViewItem> weightRecyclerViewItems) {
        this.weightRecyclerViewItems = new ArrayList<>(weightRecyclerViewItems);
        // With no item-level change events, RecyclerView rebinds every row and runs no per-item
        // animations.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AbstractWeightRecyclerViewItem item = weightRecyclerViewItems.get(i);

        // The casts rely on each TYPE_HEADER element being a WeightRecyclerViewHeader and every
        // other element a WeightRecyclerViewItem, matching the holder onCreateViewHolder built for
        // the same type.
        if (getItemViewType(i) == AbstractWeightRecyclerViewItem.TYPE_HEADER) {
            WeightRecyclerViewHeader header = (WeightRecyclerViewHeader) item;
            YearMonth yearMonth = header.getYearMonth();
            ((WeightHistoryAdapter.WeightHeaderViewHolder) viewHolder).setYearMonth(yearMonth);
        } else {
            WeightRecyclerViewItem recyclerViewWeight = (WeightRecyclerViewItem) item;
            // The view model is stored on the holder because its click listeners, set once in the
            // constructor, read this field at tap time, so a recycled holder reports the entry it
            // currently shows.
            WeightViewModel weightViewModel = recyclerViewWeight.getWeightViewModel();
            ((WeightHistoryAdapter.WeightItemViewHolder) viewHolder).weightViewModel = weightViewModel;
            ((WeightHistoryAdapter.WeightItemViewHolder) viewHolder).setWeightDetails(weightUnit);
        }

    }

    @Override
    public int getItemCount() {
        return weightRecyclerViewItems == null ? 0 : weightRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return weightRecyclerViewItems.get(position).getItemViewType();
    }

    static class WeightHeaderViewHolder extends RecyclerView.ViewHolder {

        ItemWeightheaderBinding binding;

        public WeightHeaderViewHolder(ItemWeightheaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void setYearMonth(YearMonth yearMonth) {
            // The month is turned into the timestamp of its first day so the shared date formatter
            // can print it as abbreviated month and year.
            binding.textviewItemYearmonth.setText(DateTimeUtil.formatDate("MMM yyyy", yearMonth.toLocalDate(1).toDate().getTime()));
        }
    }

    /**
     * Non-static so its click lambdas can reach the adapter's listener.
     */
    class WeightItemViewHolder extends RecyclerView.ViewHolder {

        ItemWeightBinding binding;
        WeightViewModel weightViewModel;

        public WeightItemViewHolder(ItemWeightBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Both listeners read weightViewModel when clicked, not when registered, so they
            // follow each rebinding of the holder.
            itemView.setOnClickListener(view -> listener.onViewWeightDetails(weightViewModel));
            binding.circleViewLayout.setOnClickListener(view -> onClickRemove());
        }

        private void onClickRemove() {
            listener.onRemoveWeight(weightViewModel);
        }

        private void setWeightDetails(WeightUnit weightUnit) {

            Calendar calendar = Calendar.getInstance();
            // The Calendar step only turns the stored timestamp back into milliseconds for
            // formatDate.
            calendar.setTime(weightViewModel.getTimestamp());

            float weight = WeightUtils.getWeight(weightViewModel, weightUnit);
            String formattedDate = DateTimeUtil.formatDate("EEE, MMM d", calendar.getTimeInMillis());

            binding.textviewItemDate.setText(formattedDate);
            // The weight is rounded to one decimal through NumberUtil, and the unit's toString is
            // appended with no space between them.
            binding.textviewItemWeight.setText(NumberUtil.removeTrailingZeros(NumberUtil.round(weight, 1)) + weightUnit.toString());
        }
    }

    public interface Listener {

        void onViewWeightDetails(WeightViewModel weightViewModel);

        void onRemoveWeight(WeightViewModel weightViewModel);
    }
}
