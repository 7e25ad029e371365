/*
 * Manages one Realm change listener across the adapter's life. Attach and detach calls are counted
 * in attachedCount, and the listener sits on adapterData only while that count is above zero.
 * updateData moves the listener from the old collection to the new one while attached.
 * onDataChanged turns Realm's change set into RecyclerView notifications. The row count reads the
 * collection only after isDataValid passes, and the subclass binds rows from getData.
 */
package com.welvetia.fooddiary.util.realm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmModel;

/**
 * A RecyclerView adapter over live Realm results. With autoUpdate it listens to the data while it
 * is attached to a RecyclerView and turns each change set into item notifications; changed rows are
 * redrawn only with updateOnModification.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final boolean hasAutoUpdates;
    private final boolean updateOnModification;
    /**
     * Null when autoUpdate is false; every use below is guarded by hasAutoUpdates, so it is never
     * added or removed as null.
     */
    private final OrderedRealmCollectionChangeListener<OrderedRealmCollection<T>> listener;
    @Nullable
    private OrderedRealmCollection<T> adapterData;
    /**
     * Number of RecyclerViews this adapter is attached to; the listener is added at 0→1 and
     * removed at 1→0.
     */
    private int attachedCount;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        // Defaults to redrawing modified rows.
        this(data, autoUpdate, true);
    }

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate,
                                    boolean updateOnModification) {
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        this.updateOnModification = updateOnModification;
        this.listener = hasAutoUpdates ? this::onDataChanged : null;
    }

    private void onDataChanged(OrderedRealmCollection<T> collection, OrderedCollectionChangeSet changeSet) {
        // A null change set or the INITIAL state has no ranges to report, so the whole list is
        // redrawn.
        if (changeSet == null || changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            notifyDataSetChanged();
            return;
        }
        // Deletions carry old indices, so they go last to first.
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        for (int i = deletions.length - 1; i >= 0; i--) {
            notifyItemRangeRemoved(deletions[i].startIndex, deletions[i].length);
        }
        // Insertions are reported only after all removals, in the order Realm gives them.
        for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
            notifyItemRangeInserted(range.startIndex, range.length);
        }
        // With updateOnModification off, rows whose fields changed keep their old binding until
        // rebound for another reason.
        if (!updateOnModification) return;
        for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
            notifyItemRangeChanged(range.startIndex, range.length);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Post-increment compares the old count, so a second RecyclerView sharing the adapter does
        // not add the listener again.
        if (hasAutoUpdates && attachedCount++ == 0 && isDataValid()) adapterData.addChangeListener(listener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Pre-decrement means only the last detach removes the listener.
        if (hasAutoUpdates && --attachedCount == 0 && isDataValid()) adapterData.removeChangeListener(listener);
    }

    /**
     * 0 while the data is null or its Realm is closed.
     */
    @Override
    public int getItemCount() {
        // Guarded so that a closed Realm is never read for its size.
        return isDataValid() ? adapterData.size() : 0;
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    /**
     * Shows other data, moving the change listener to it.
     */
    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        // While detached nothing is moved; the next attach adds the listener to whatever
        // adapterData holds then.
        if (hasAutoUpdates && attachedCount > 0) {
            if (isDataValid()) adapterData.removeChangeListener(listener);
            if (data != null) data.addChangeListener(listener);
        }
        this.adapterData = data;
        // The new data may differ in size and order, so every row is redrawn.
        notifyDataSetChanged();
    }

    private boolean isDataValid() {
        return adapterData != null && adapterData.isValid();
    }
}
