/*
 * Connects ItemTouchHelper gestures to an ItemTouchHelperAdapter and forwards each move or swipe
 * to it as adapter positions. getMovementFlags grants drag directions only: all four inside a
 * GridLayoutManager, up and down otherwise. In the swipe state the row fades with its horizontal
 * offset. clearView then restores full opacity and tells ItemTouchHelperViewHolder implementations
 * to drop their active look.
 */
package com.welvetia.fooddiary.ui.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Horizontal drags only make sense in a grid, where items sit beside each other; the
        // second argument of 0 grants no swipe direction.
        boolean isGrid = recyclerView.getLayoutManager() instanceof GridLayoutManager;
        if (isGrid) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Refusing a drop onto a different view type keeps items from being reordered across
        // kinds; returning false tells ItemTouchHelper that no move took place.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Notify the adapter of the move.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // The adapter's own boolean result is not consulted here, so the move is reported as done
        // once the adapter has been notified.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Notify the adapter of the dismissal.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder vh,
                            float dX,
                            float dY,
                            int actionState,
                            boolean isCurrentlyActive) {
        // Alpha falls linearly with distance: on a 400 px wide row, dX of -100 gives 1 - 100/400 =
        // 0.75, and full width gives 0. Translation is set by hand because this branch skips the
        // super call that would otherwise move the view.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds.
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) vh.itemView.getWidth();
            vh.itemView.setAlpha(alpha);
            vh.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c,
                    recyclerView,
                    vh,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a non-idle state marks the start of a drag or swipe; the return to idle is handled
        // in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // We only want the active item to change
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                // Let the view holder know that this item is being moved or dragged
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // The swipe branch of onChildDraw leaves the view faded, so alpha is reset before the view
        // is shown or reused.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            // Tell the view holder it's time to restore the idle state
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
