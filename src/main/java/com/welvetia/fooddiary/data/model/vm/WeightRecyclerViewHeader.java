/*
 * A header row in the weight list. It carries a YearMonth and reports TYPE_HEADER so the list can
 * tell it apart from item rows.
 */
package com.welvetia.fooddiary.data.model.vm;

import org.joda.time.YearMonth;

import lombok.Builder;
import lombok.Getter;

@Getter
public class WeightRecyclerViewHeader extends AbstractWeightRecyclerViewItem{

    private YearMonth yearMonth;

    @Override
    public int getItemViewType() {
        return TYPE_HEADER;
    }

    @Builder
    WeightRecyclerViewHeader(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }
}
