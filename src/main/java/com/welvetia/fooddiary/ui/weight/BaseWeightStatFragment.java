/*
 * Shared base for weight statistics fragments that turns statistic results into summary rows. The
 * compose methods each return a pair of a label and a value text, and inflateGeneralSummary takes
 * such a pair and builds one row view from it. Both compose methods read the injected preference
 * helper to choose which weight unit to show.
 */
package com.welvetia.fooddiary.ui.weight;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.NumberUtil;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.joda.time.LocalDate;

public abstract class BaseWeightStatFragment extends BaseFragment {

    /**
     * Set by BaseWeightStatFragment_MembersInjector, which is why the field is package-private;
     * the compose methods need it set before they run.
     */
    @Inject
    PreferenceHelper preferenceHelper;


    public View inflateGeneralSummary(Pair<String, StringBuilder> data, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params, and the caller must
        // add the returned view itself.
        View itemView = getLayoutInflater().inflate(R.layout.item_statgeneralsummary,
                parent,
                false);

        TextView textViewDescription = itemView.findViewById(R.id.textview_item_description);
        TextView textViewValue = itemView.findViewById(R.id.textview_item_value);

        textViewDescription.setText(data.first);
        textViewValue.setText(data.second);

        return itemView;
    }

    /**
     * Builds the label and value for the lightest month. A null pair leaves the value as the
     * 'none' string. Otherwise the value reads the month name, then ' - ', then the weight rounded
     * to one decimal with trailing zeros removed, then the unit text with no space before it.
     */
    public Pair<String, StringBuilder> composeMonthWithLightestWeight(@Nullable Pair<LocalDate, Float> data) {
        WeightUnit weightUnitPref = this.preferenceHelper.getPrefWeightUnit(getContext());
        String dataDescription = getString(R.string.str_month_with_lightest_weight);
        StringBuilder dataValue = new StringBuilder()
                .append(getString(R.string.str_none));

        if (data != null) {
            // Only the month name is kept, because the 'MMMM' pattern drops the day and year of
            // the date.
            String monthName = DateTimeUtil.formatDate("MMMM", data.first.toDate().getTime());
            float dataValueFloatingPoint = data.second;

            dataValue = new StringBuilder()
                    .append(monthName)
                    .append(" - ")
                    .append(NumberUtil.removeTrailingZeros(NumberUtil.round(dataValueFloatingPoint, 1)))
                    .append(weightUnitPref.toString());
        }

        return new Pair<>(dataDescription, dataValue);
    }

    /**
     * Same layout as composeMonthWithLightestWeight, with the heaviest-month label. The unit is
     * read from preferences on each call, so it follows the current setting.
     */
    public Pair<String, StringBuilder> composeMonthWithHeaviestWeight(@Nullable Pair<LocalDate, Float> data) {
        WeightUnit weightUnitPref = this.preferenceHelper.getPrefWeightUnit(getContext());
        String dataDescription = getString(R.string.str_month_with_heaviest_weight);
        StringBuilder dataValue = new StringBuilder()
                .append(getString(R.string.str_none));

        if (data != null) {
            String monthName = DateTimeUtil.formatDate("MMMM", data.first.toDate().getTime());
            float dataValueFloatingPoint = data.second;

            dataValue = new StringBuilder()
                    .append(monthName)
                    .append(" - ")
                    .append(NumberUtil.removeTrailingZeros(NumberUtil.round(dataValueFloatingPoint, 1)))
                    .append(weightUnitPref.toString());
        }

        return new Pair<>(dataDescription, dataValue);
    }

}
