/*
 * Lists diary records in a RecyclerView backed by a live Realm collection and narrows that list by
 * a search string. The Filter from getFilter hands the typed text to filterResults, which builds a
 * new Realm query and swaps its results in through updateData. On bind, each row's Record is
 * turned into a RecordViewModel, and the holder sets the category icon and tint, title,
 * description, star and time label from it. Taps on the icon or content, and on the star, go to
 * the Listener with that row's view model.
 */
package com.welvetia.fooddiary.ui.search.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.databinding.RecordDetailLayoutBinding;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;
import com.welvetia.fooddiary.util.realm.RealmRecyclerViewAdapter;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.time.DateUtils;

/**
 * Shows records data in a RecyclerView
 */
public class GenSearchAdapter extends RealmRecyclerViewAdapter<Record, RecyclerView.ViewHolder> implements Filterable {

    private final Listener listener;
    private final Context context;
    private final Realm realm;

    public GenSearchAdapter(Context context, Realm realm, @Nullable OrderedRealmCollection<Record> data, Listener listener) {
        super(data, true);
        this.context = context;
        this.realm = realm;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GenSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecordDetailLayoutBinding binding = RecordDetailLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GenSearchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The constructor accepts a null collection, so requireNonNull makes a bind without data
        // fail here rather than inside get.
        Record item = Objects.requireNonNull(getData()).get(position);
        GenSearchViewHolder searchHolder = (GenSearchViewHolder) holder;
        // Holders are recycled, so the view model is replaced on every bind; the click lambdas
        // read this field at tap time and so report the row currently shown.
        searchHolder.viewModel = Record.toViewModel(item);
        searchHolder.setImageIcon();
        searchHolder.setTitleAndDescription();
        searchHolder.setStarredIcon();
        searchHolder.setTimeFormatBaseOnSelectedTab();
    }

    @Override
    public Filter getFilter() {
        return new GenSearchFilter(this);
    }

    // Data filtering by search string
    private static class GenSearchFilter extends Filter {
        private final GenSearchAdapter adapter;

        private GenSearchFilter(GenSearchAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // No work is done on the filter's worker thread; the empty result only lets Filter go
            // on to publishResults, which Filter calls on the UI thread, where the Realm query is
            // then built.
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            adapter.filterResults(charSequence == null ? null : charSequence.toString());
        }
    }

    private void filterResults(String text) {
        // Matching is case-insensitive anyway; trimming turns blank input such as spaces into an
        // empty string, which lists every record.
        String query = text == null ? null : text.toLowerCase().trim();

        RealmQuery<Record> records = realm.where(Record.class);
        // With no text the query has no conditions and returns all records; otherwise a record
        // matches when its category name or its description contains the text.
        if (query != null && !"".equals(query)) {
            records.contains("category.name", query, Case.INSENSITIVE)
                    .or()
                    .contains("description", query, Case.INSENSITIVE);
        }
        // findAllAsync returns results that fill in once the background query completes; sorting
        // by dateTime descending puts the newest records first.
        RealmResults<Record> results = records.findAllAsync().sort("dateTime", Sort.DESCENDING);
        updateData(results);
    }

    public interface Listener {
        void onClickRecord(RecordViewModel record);
        void onClickStarred(RecordViewModel record);
    }

    /**
     * Binding data to view
     */
    class GenSearchViewHolder extends RecyclerView.ViewHolder {

        /**
         * Appended to the category icon name to select the 24dp drawable; the color lookup uses
         * the name without it.
         */
        private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";

        RecordDetailLayoutBinding binding;

        RecordViewModel viewModel;

        public GenSearchViewHolder(RecordDetailLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            List<View> clickableItems = new ArrayList<>();
            clickableItems.add(binding.floatingactionbuttonRecordIcon);
            clickableItems.add(binding.contentLayoutHolder);
            // The round icon and the content area both open the record, so a tap on either sends
            // the same view model to onClickRecord.
            clickableItems.forEach(v -> v.setOnClickListener(e->onClickRecordLayout()));

            binding.starred.setOnClickListener(e-> onClickStarred());
        }

        private void onClickRecordLayout() {
            listener.onClickRecord(viewModel);
        }

        private void onClickStarred() {
            listener.onClickStarred(viewModel);
        }

        private void setImageIcon() {
            // The icon name is used twice: with the suffix it names the drawable, and without it
            // it is the property key for the background color in the config for the category's
            // type.
            final String drawableName = viewModel.getCategory().getIcon();
            final Drawable drawable = DrawableUtil.getDrawableByName(drawableName + DRAWABLE_SIZE_SUFFIX, context);
            // CategoryType.valueOf throws IllegalArgumentException for a type string that matches
            // no constant, and Color.parseColor needs a valid color string, so each icon name
            // needs a color entry.
            final Properties prop = PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(viewModel.getCategory().getType()), context);
            final String bgItemColor = prop.getProperty(drawableName);
            binding.floatingactionbuttonRecordIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bgItemColor)));
            binding.floatingactionbuttonRecordIcon.setImageDrawable(drawable);
        }

        private void setTitleAndDescription() {
            binding.recordTitle.setText(viewModel.getCategory().getName());
            // Visibility is set in both branches because a recycled holder may still be hidden or
            // shown from a previous row; GONE collapses the space instead of leaving a blank line.
            if (!TextUtils.isEmpty(viewModel.getDescription())) {
                binding.recordDescription.setVisibility(View.VISIBLE);
                binding.recordDescription.setText(viewModel.getDescription());
            } else {
                binding.recordDescription.setVisibility(View.GONE);
            }
        }

        private void setStarredIcon() {
            // The star image is set on every bind, gray border when unstarred and filled when
            // starred, so no row keeps the previous row's state.
            final Drawable defaultStarred = ContextCompat.getDrawable(context, R.drawable.ic_star_border_gray_24dp);
            final Drawable selectedStarred;
            if (viewModel.isStarred()) {
                selectedStarred = ContextCompat.getDrawable(context, R.drawable.ic_star_24dp);
            } else {
                selectedStarred = defaultStarred;
            }
            binding.starred.setImageDrawable(selectedStarred);
        }

        /**
         * Set time TextView: the hour for records of today, the month and day
         * for records of the current year, otherwise the full date.
         */
        private void setTimeFormatBaseOnSelectedTab() {
            // The current time is read at bind time, so a label moves from hour to date only when
            // its row is rebound.
            final Calendar currentDate = Calendar.getInstance();
            currentDate.setTimeInMillis(System.currentTimeMillis());
            final Calendar recordDate = Calendar.getInstance();
            recordDate.setTime(viewModel.getDateTime());
            if (DateUtils.isSameDay(currentDate, recordDate)) {
                CharSequence time = DateTimeUtil.formatHourMin(context, recordDate);
                binding.time.setText(String.valueOf(time));
            } else {
                // Only calendar years are compared, so a record from the last day of the previous
                // year shows the full date rather than month and day.
                if (currentDate.get(Calendar.YEAR) != recordDate.get(Calendar.YEAR)) {
                    binding.time.setText(DateTimeUtil.formatDate("M/d/yyyy", recordDate.getTimeInMillis()));
                } else {
                    binding.time.setText(DateTimeUtil.formatDate("MMM d", recordDate.getTimeInMillis()));
                }
            }
        }
    }
}
