/*
 * Supplies the category-specific parts of the chip filter. Each chip shows the category's name and
 * is tinted with a color looked up from its icon and type. getCategoryNames collects the names of
 * the categories currently held in the filter list, in list order.
 */
package com.welvetia.fooddiary.ui.filter.helper;

import android.content.Context;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.util.PropertiesUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * The logic specific for category that we will handle here how to display
 * the current category filtered text and indicator colors.
 */
public class FilterCategory extends AbstractFilter<CategoryViewModel> {

    public String[] getCategoryNames() {

        if (getFilterLists().isEmpty()) {
            // With no categories in the filter, the result is a shared empty array rather than
            // null.
            return ArrayUtils.EMPTY_STRING_ARRAY;
        } else {

            List<String> result = new ArrayList<>();

            for (CategoryViewModel x : getFilterLists()) {
                result.add(x.getName());
            }

            return result.toArray(new String[0]);
        }
    }

    @Override
    String getDisplayText(CategoryViewModel categoryVm) {
        return categoryVm.getName();
    }

    @Override
    int getColor(final CategoryViewModel categoryVm, Context context) {
        // CategoryType.valueOf throws IllegalArgumentException if the stored type string matches
        // no constant.
        return PropertiesUtil.getColor(categoryVm.getIcon(), CategoryType.valueOf(categoryVm.getType()), context);
    }
}
