/*
 * Base for rows in a weight list, each reporting TYPE_HEADER or TYPE_ITEM as its view type.
 */
package com.welvetia.fooddiary.data.model.vm;

public abstract class AbstractWeightRecyclerViewItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public abstract int getItemViewType();
}
