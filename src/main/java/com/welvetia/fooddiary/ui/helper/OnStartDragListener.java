package com.welvetia.fooddiary.ui.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets code start a drag on demand, in addition to the long-press drag enabled in the callback.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
