package com.welvetia.fooddiary.ui.category.adapter;

import androidx.fragment.app.FragmentManager;

import com.welvetia.fooddiary.ui.manage.adapter.ManageViewPagerAdapter;

/**
 * Pages in the order they are added, titled for the tabs.
 */
public class CategoryViewPagerAdapter extends ManageViewPagerAdapter {

    public CategoryViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
