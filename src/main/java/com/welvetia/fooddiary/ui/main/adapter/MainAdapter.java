/*
 * Shows diary records in a RecyclerView, one row per RecordViewModel, backed by a private copy of
 * the list passed in at construction. The inner holder fills each row's icon, tint, title,
 * description, star and time from its record, and sends clicks back to the owning MainFragment.
 * The fragment's current toggle is read on every bind to choose the time format. The rows change
 * through removeItem, addItem, updateItem and addItems, and each of these sends the matching
 * notify call so positions stay in step with the list.
 */
package com.welvetia.fooddiary.ui.main.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.databinding.RecordDetailLayoutBinding;
import com.welvetia.fooddiary.ui.main.fragment.MainFragment;
import com.welvetia.fooddiary.ui.main.fragment.MainFragment.ToggleEnum;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.HomeViewHolder> {

    /**
     * Rows in display order, so index i here is adapter position i; every change must be followed
     * by the notify call that matches it.
     */
    private final List<RecordViewModel> recordViewModels;

    private final MainFragment mFragment;

    public MainAdapter(MainFragment fragment, List<RecordViewModel> items) {
        mFragment = fragment;
        // The caller's list is copied, so later edits to it do not change the rows until addItems
        // is called.
        recordViewModels = new ArrayList<>(items);
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecordDetailLayoutBinding binding = RecordDetailLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new HomeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        // The holder keeps the bound record because its click listeners, set once in the
        // constructor, must report whichever record is bound now.
        holder.viewModel = recordViewModels.get(position);
        holder.setImageIcon();
        holder.setTitleAndDescription();
        holder.setStarredIcon();
        // The toggle is read on each bind, so after it changes, rows show the new format only once
        // they are rebound, for example after addItems calls notifyDataSetChanged.
        holder.setTimeFormatBaseOnSelectedTab(mFragment.getToggleEnum());
    }

    @Override
    public int getItemCount() {
        return recordViewModels.size();
    }


    public void removeItem(RecordViewModel recordViewModel) {
        // The position is taken before removal because the notify call needs the old index;
        // remove(Object) matches with equals, while updateItem matches by id.
        final int position = recordViewModels.indexOf(recordViewModel);
        recordViewModels.remove(recordViewModel);
        notifyItemRemoved(position);
    }

    public void addItem(RecordViewModel recordViewModel) {
        // New records go to the top at position 0, and every existing row moves down by one.
        recordViewModels.add(0, recordViewModel);
        notifyItemInserted(0);
    }

    public void updateItem(RecordViewModel newRecord) {
        // Matching by id rather than equals lets a new object for the same record replace the old
        // row.
        final int position = getElementIndex(newRecord);
        // A record that is not listed, e.g. outside the selected calendar days, changes no row.
        if (position < 0) return;
        recordViewModels.set(position, newRecord);
        notifyItemChanged(position);
    }

    /**
     * Replaces all rows. In CALENDAR mode with at least one selected day, a record is kept only if
     * its date-time falls on a selected day in the device's time zone, so a record at 23:30 local
     * time counts for that local day. In any other case every item is shown.
     */
    public void addItems(@NonNull List<RecordViewModel> items, ToggleEnum toggleEnum, @NonNull Set<LocalDate> localDates) {
        recordViewModels.clear();
        if (toggleEnum == ToggleEnum.CALENDAR && !localDates.isEmpty()) {
            List<RecordViewModel> vms =
                    items.stream()
                            .filter(e -> localDates.contains(e.getDateTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate()))
                            .collect(Collectors.toList());
            recordViewModels.addAll(vms);
        } else {
            recordViewModels.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the rows in order, compares ids with equals, and returns the first matching position,
     * or -1 when no row matches.
     */
    private int getElementIndex(@NonNull RecordViewModel record) {
        int rowCount = recordViewModels.size();
        for (int i = 0; i < rowCount; i++) {
            RecordViewModel rvm = recordViewModels.get(i);
            if (rvm.getId().equals(record.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The holder is an inner class so it can reach mFragment. The binding is set once, and
     * viewModel is replaced on each bind.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Appended to the category's icon name to pick the drawable resource.
         */
        private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
        RecordViewModel viewModel;
        RecordDetailLayoutBinding binding;

        public HomeViewHolder(@NonNull RecordDetailLayoutBinding b) {
            super(b.getRoot());
            binding = b;
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(b.floatingactionbuttonRecordIcon);
            clickableViews.add(b.contentLayoutHolder);
            // The icon button and the content area both open the record; the star has its own
            // handler.
            clickableViews.forEach(v -> v.setOnClickListener(view -> onClickRecordLayout()));
            b.starred.setOnClickListener(view -> onClickStarred());
        }

        private void onClickRecordLayout() {
            mFragment.onClickRecord(viewModel);
        }

        private void onClickStarred() {
            mFragment.onClickStarred(viewModel);
        }

        /**
         * The icon name has two uses: with the suffix it is the drawable resource name, and on its
         * own it is the key in the color properties loaded for the category type. The type string
         * must name a CategoryType constant, because valueOf throws for any other value.
         */
        private void setImageIcon() {
            final String icon = viewModel.getCategory().getIcon();
            Drawable draw = DrawableUtil.getDrawableByName(icon + DRAWABLE_SIZE_SUFFIX, mFragment.getContext());
            Properties properties =
                    PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(viewModel.getCategory().getType()), mFragment.getContext());
            String backgroundColor = properties.getProperty(icon);
            binding.floatingactionbuttonRecordIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(backgroundColor)));
            binding.floatingactionbuttonRecordIcon.setImageDrawable(draw);
        }

        private void setTitleAndDescription() {
            binding.recordTitle.setText(viewModel.getCategory().getName());
            // A null or empty description hides the view with GONE so it takes no space. Holders
            // are reused, so the other branch has to set it back to VISIBLE.
            if (!TextUtils.isEmpty(viewModel.getDescription())) {
                binding.recordDescription.setVisibility(View.VISIBLE);
                binding.recordDescription.setText(viewModel.getDescription());
            } else {
                binding.recordDescription.setVisibility(View.GONE);
            }
        }

        private void setStarredIcon() {
            // The border star is the unstarred state; the filled star is loaded only for starred
            // records.
            final Drawable borderStar = ContextCompat.getDrawable(mFragment.requireContext(), R.drawable.ic_star_border_gray_24dp);
            Drawable star = viewModel.isStarred() ? ContextCompat.getDrawable(mFragment.requireContext(), R.drawable.ic_star_24dp) : borderStar;
            binding.starred.setImageDrawable(star);
        }

        private void setTimeFormatBaseOnSelectedTab(ToggleEnum selectedTab) {
            Calendar systemTime = Calendar.getInstance();
            systemTime.setTimeInMillis(System.currentTimeMillis());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(viewModel.getDateTime());

            // The DAILY tab shows the hour and minute of the record. Every other tab shows month
            // and day with the pattern "MMM d".
            if (selectedTab.equals(ToggleEnum.DAILY)) {
                CharSequence timeString = DateTimeUtil.formatHourMin(mFragment.getContext(), calendar);
                binding.time.setText(String.valueOf(timeString));
            } else {
                binding.time.setText(DateTimeUtil.formatDate("MMM d", calendar.getTimeInMillis()));
            }
        }
    }
}
