/*
 * Receives drag-reorder and dismiss events as adapter positions.
 */
package com.welvetia.fooddiary.ui.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
