package com.welvetia.fooddiary.ui.stat.adapter;

import androidx.fragment.app.FragmentManager;

import com.welvetia.fooddiary.ui.manage.adapter.ManageViewPagerAdapter;

/**
 * Pages in the order they are added, titled for the tabs.
 */
public class StatViewPagerAdapter extends ManageViewPagerAdapter {

    public StatViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
