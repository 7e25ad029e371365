/*
 * Common base for the app's activities. Before the framework's onCreate it applies the user's
 * stored theme and edge-to-edge setup, and it offers a helper for swapping fragments into a
 * container. PreferenceHelper is injected for subclasses through Dagger.
 */
package com.welvetia.fooddiary.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.enums.ThemeType;
import com.welvetia.fooddiary.util.ThemeUtil;
import com.welvetia.fooddiary.util.edgetoedge.EdgeToEdgeUtil;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.Objects;

import javax.inject.Inject;

public abstract class BaseActivity extends DaggerAppCompatActivity {

    @Inject
    PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before any view is inflated, otherwise
        // the views pick up the manifest theme.
        setAppTheme();
        EdgeToEdgeUtil.applyEdgeToEdgeSupport(this, this, this, false);
        super.onCreate(savedInstanceState);
    }

    private void setAppTheme() {
        final String mAppTheme = ThemeUtil.getAppTheme(this);
        // If the stored value matches none of the three themes, setTheme is not called and the
        // manifest theme stays in effect.
        if (Objects.equals(mAppTheme, ThemeType.DEFAULT.theme)) {
            setTheme(R.style.AppTheme_Default);
        } else if (Objects.equals(mAppTheme, ThemeType.DARK.theme)) {
            setTheme(R.style.AppTheme_Dark);
        } else if (Objects.equals(mAppTheme, ThemeType.MIDNIGHT_BLUE.theme)) {
            setTheme(R.style.AppTheme_MidnightBlue);
        }
    }

    /**
     * Despite its name, this replaces whatever is in the container. When back stack is requested,
     * the tag also names the back-stack entry, so popping it restores the previous fragment.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String fragmentTag, boolean shouldAddToBackstack) {
        final FragmentManager mFragmentManager = getSupportFragmentManager();
        final FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(containerViewId, fragment, fragmentTag);
        if (shouldAddToBackstack) {
            mFragmentTransaction.addToBackStack(fragmentTag);
        }
        // commit is asynchronous, so the fragment is not attached yet when this method returns.
        // Committing after state is saved throws IllegalStateException.
        mFragmentTransaction.commit();
    }
}
