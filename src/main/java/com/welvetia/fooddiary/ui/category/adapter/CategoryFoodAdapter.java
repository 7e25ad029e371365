/*
 * Ties the shared category list to CategoryFoodFragment. Row clicks and remove clicks from
 * CategoryListAdapter are forwarded unchanged to that fragment, while the list, dragging and row
 * binding all stay in the base class.
 */
package com.welvetia.fooddiary.ui.category.adapter;

import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.ui.category.fragment.CategoryFoodFragment;
import com.welvetia.fooddiary.ui.helper.OnStartDragListener;

import java.util.List;

public class CategoryFoodAdapter extends CategoryListAdapter {

    private final CategoryFoodFragment mFragment;

    public CategoryFoodAdapter(CategoryFoodFragment fragment, OnStartDragListener dragStartListener, List<CategoryViewModel> categories) {
        super(dragStartListener, categories);
        mFragment = fragment;
    }

    @Override
    void onRemoveCategory(CategoryViewModel viewModel) {
        mFragment.onRemoveCategory(viewModel);
    }

    @Override
    void onClickCategoryItem(CategoryViewModel viewModel) {
        mFragment.onClickCategoryItem(viewModel);
    }
}
