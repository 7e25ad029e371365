/*
 * Wraps one category view model in a holder whose reference is set only by the constructor and
 * read back unchanged, with no setter.
 */
package com.welvetia.fooddiary.event;

import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;

public class CategorySelectedEvent {
    private CategoryViewModel categoryViewModel;

    public CategorySelectedEvent(CategoryViewModel categoryViewModel) {
        this.categoryViewModel = categoryViewModel;
    }

    public CategoryViewModel getCategoryViewModel() {
        return categoryViewModel;
    }
}
