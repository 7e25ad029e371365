/*
 * Hosts the weight history screen. onCreate inflates the layout and sizes a top spacer view to the
 * system bar and display cutout inset. It then installs the toolbar with a tinted back arrow and
 * adds a WeightHistoryFragment to the container. Pressing the toolbar's home button closes the
 * activity.
 */
package com.welvetia.fooddiary.ui.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.databinding.ActivityHistoryBinding;
import com.welvetia.fooddiary.ui.base.BaseActivity;
import com.welvetia.fooddiary.ui.history.fragment.WeightHistoryFragment;
import com.welvetia.fooddiary.util.ColorUtil;

import java.util.Objects;

public class HistoryActivity extends BaseActivity {

    private ActivityHistoryBinding binding;
    /**
     * Set once the first inset pass has sized the top view, so later inset dispatches leave its
     * height and background unchanged.
     */
    private boolean isTopViewInsetConfigured = false;

    public static Intent getIntent(Context context) {
        return new Intent(context, HistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleEdgeToEdgeInsets();
        setToolbar();
        addFragments();
    }

    /**
     * Configure the top area to match the status bar height for edge-to-edge layouts.
     */
    public void handleEdgeToEdgeInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.topView, (v, windowInsets) -> {
            // The spacer's height is the top edge of the combined system bar and display cutout
            // insets, so content below starts under the status area.
            Insets innerPadding = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (!isTopViewInsetConfigured) {
                isTopViewInsetConfigured = true;
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = innerPadding.top;
                v.setLayoutParams(layoutParams);
                v.setBackgroundColor(ColorUtil.getColorBaseOnTheme(HistoryActivity.this, R.attr.layoutBackgroundColor));
            }
            // Returning CONSUMED means these insets are not passed further down from the top view.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setToolbar() {
        setSupportActionBar(binding.toolbarHistory);
        // getSupportActionBar is non-null only after setSupportActionBar; requireNonNull turns a
        // missing bar into an immediate exception.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_interface_arrows_button_left_18);
        // mutate gives this toolbar's icon its own drawable state, so the tint does not spread to
        // other users of the same resource.
        Drawable icon = Objects.requireNonNull(binding.toolbarHistory.getNavigationIcon()).mutate();
        if (icon != null) {
            DrawableCompat.setTint(icon, ColorUtil.getColorBaseOnTheme(HistoryActivity.this, R.attr.iconToolbarColor));
        }
    }

    private void addFragments() {
        addFragment(R.id.framelayout_history_container, new WeightHistoryFragment(), "WeightHistoryFragment", false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow reports as android.R.id.home; finishing returns to whatever
            // started this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
