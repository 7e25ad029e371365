/*
 * Declares a callback that receives the view tapped to remove a filtered item.
 */
package com.welvetia.fooddiary.ui.filter.callback;

import android.view.View;

public interface FilterCallback {
    void onClickToRemoveFilteredItem(View view);
}
