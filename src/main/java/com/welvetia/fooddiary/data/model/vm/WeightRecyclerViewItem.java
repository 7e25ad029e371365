/*
 * A data row in the weight list. It wraps one WeightViewModel and reports TYPE_ITEM so the list
 * can tell it apart from header rows.
 */
package com.welvetia.fooddiary.data.model.vm;

import lombok.Builder;
import lombok.Getter;

@Getter
public class WeightRecyclerViewItem extends AbstractWeightRecyclerViewItem {

    private WeightViewModel weightViewModel;

    @Override
    public int getItemViewType() {
        return TYPE_ITEM;
    }

    @Builder
    WeightRecyclerViewItem(WeightViewModel weightViewModel) {
        this.weightViewModel = weightViewModel;
    }
}
