/*
 * Shows a list of category view models in a RecyclerView and edits that same list in place.
 * addItem, updateItem, removeItem and onItemMove each change it and then send the matching notify
 * call so the view animates the change. Subclasses decide what a row click and the remove button
 * do. Each view holder keeps the model it last bound, and its listeners, set once at creation,
 * read that model. Pressing the reorder handle hands the holder to the OnStartDragListener.
 */
package com.welvetia.fooddiary.ui.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.databinding.CategoryListBinding;
import com.welvetia.fooddiary.ui.helper.ItemTouchHelperAdapter;
import com.welvetia.fooddiary.ui.helper.OnStartDragListener;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Rows of category_list for one category type, in on-screen order; reordered by dragging a row
 * (long press or the reorder handle). Items are matched by id.
 */
public abstract class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Appended to the model's icon name to form the drawable name looked up in bind; for example,
     * icon becomes icon_24dp.
     */
    private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";

    private final OnStartDragListener mDragStartListener;
    /**
     * The caller's list itself is stored, not a copy. Every edit here is visible to whoever passed
     * it, and getCategories returns the same object.
     */
    private final List<CategoryViewModel> mCategories;

    CategoryListAdapter(OnStartDragListener dragStartListener, List<CategoryViewModel> categories) {
        mDragStartListener = dragStartListener;
        mCategories = categories;
    }

    abstract void onRemoveCategory(CategoryViewModel viewModel);

    abstract void onClickCategoryItem(CategoryViewModel viewModel);

    /**
     * The adapter's own list, in on-screen order.
     */
    public List<CategoryViewModel> getCategories() {
        return mCategories;
    }

    /**
     * Position of the item with the same id, or -1.
     */
    public int getItemPosition(CategoryViewModel viewModel) {
        // Linear scan comparing ids with Objects.equals, so two null ids match; if ids repeat, the
        // first match wins.
        for (int i = 0; i < mCategories.size(); i++) {
            if (Objects.equals(mCategories.get(i).getId(), viewModel.getId())) return i;
        }
        return -1;
    }

    public void addItem(CategoryViewModel viewModel, int position) {
        // position must lie between 0 and size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        mCategories.add(position, viewModel);
        notifyItemInserted(position);
    }

    public void updateItem(CategoryViewModel viewModel, int position) {
        // Out-of-range positions are ignored, including the -1 that getItemPosition returns for an
        // unknown id.
        if (position < 0 || position >= mCategories.size()) return;
        mCategories.set(position, viewModel);
        notifyItemChanged(position);
    }

    public void removeItem(CategoryViewModel viewModel) {
        // Removal goes by id, so a different instance carrying the same id removes the listed row.
        int position = getItemPosition(viewModel);
        if (position < 0) return;
        mCategories.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are refused with false.
        if (fromPosition < 0 || toPosition < 0) return false;
        // Removing and then inserting shifts the items in between. For example, moving from 0 to 2
        // in [A,B,C] gives [B,C,A], which matches what notifyItemMoved tells the view.
        mCategories.add(toPosition, mCategories.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Swiping is off; a category is only deleted after the remove button's confirmation, so the row
     * is just redrawn.
     */
    @Override
    public void onItemDismiss(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(CategoryListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(mCategories.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final CategoryListBinding binding;

        private CategoryViewModel viewModel;

        @SuppressLint("ClickableViewAccessibility")
        CategoryViewHolder(CategoryListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listeners read the viewModel field at click time, so they act on whatever bind
            // set last for this recycled holder.
            binding.getRoot().setOnClickListener(v -> onClickCategoryItem(viewModel));
            binding.categoryIcon.setOnClickListener(v -> onClickCategoryItem(viewModel));
            binding.remove.setOnClickListener(v -> onRemoveCategory(viewModel));
            binding.reorder.setOnTouchListener((v, event) -> {
                // Only ACTION_DOWN starts the drag; returning false leaves the event to the view's
                // own handling.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) mDragStartListener.onStartDrag(this);
                return false;
            });
        }

        void bind(CategoryViewModel viewModel) {
            this.viewModel = viewModel;
            Context context = itemView.getContext();
            binding.name.setText(viewModel.getName());
            binding.categoryIcon.setImageDrawable(DrawableUtil.getDrawableByName(viewModel.getIcon() + DRAWABLE_SIZE_SUFFIX, context));
            // The color properties for the row's category type are keyed by icon name.
            // CategoryType.valueOf throws IllegalArgumentException if the stored type string names
            // no constant.
            String color = PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(viewModel.getType()), context)
                    .getProperty(viewModel.getIcon());
            if (color != null) binding.categoryIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        }
    }
}
