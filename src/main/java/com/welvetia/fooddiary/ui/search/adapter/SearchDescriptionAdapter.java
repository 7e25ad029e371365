/*
 * Lists the distinct non-empty descriptions of diary records, optionally limited to one category
 * type, and narrows them by typed text. setCategoryType stores the type and requeries at once with
 * no text; later filter calls reuse the stored type. Each row shows the description's upper-cased
 * first character and the full text, and a tap passes the description to the hosting
 * SearchDescriptionActivity.
 */
package com.welvetia.fooddiary.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.databinding.NotesItemLayoutBinding;
import com.welvetia.fooddiary.ui.search.SearchDescriptionActivity;
import com.welvetia.fooddiary.util.realm.RealmRecyclerViewAdapter;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Objects;

/**
 * Shows distinct record descriptions in a RecyclerView
 */
public class SearchDescriptionAdapter extends RealmRecyclerViewAdapter<Record, RecyclerView.ViewHolder> implements Filterable {

    private final Context context;
    private final Realm realm;
    /**
     * Must be set through setCategoryType before any filtering, since filterResults calls equals
     * on it; ALL means no type condition.
     */
    private CategoryType categoryType;

    public SearchDescriptionAdapter(Context context, Realm realm, @Nullable OrderedRealmCollection<Record> records) {
        super(records, true);
        this.context = context;
        this.realm = realm;
    }

    public void setCategoryType(CategoryType categoryType) {
        this.categoryType = categoryType;
        // Null text loads every distinct description for the new type, replacing whatever filtered
        // list was showing.
        filterResults(null, categoryType);
    }

    @NonNull
    @Override
    public DescriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NotesItemLayoutBinding binding = NotesItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DescriptionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Record item = Objects.requireNonNull(getData()).get(position);
        DescriptionViewHolder descriptionHolder = (DescriptionViewHolder) holder;
        // charAt(0) needs a non-empty description; the queries in filterResults supply one by
        // excluding null and empty descriptions.
        descriptionHolder.binding.textviewDescriptioninitial.setText(String.valueOf(item.getDescription().charAt(0)).toUpperCase());
        descriptionHolder.binding.textviewDescription.setText(item.getDescription());
        descriptionHolder.record = Record.toViewModel(item);
    }

    @Override
    public Filter getFilter() {
        return new DescriptionFilter(this);
    }

    // Data filtering by search string
    private class DescriptionFilter extends Filter {
        private final SearchDescriptionAdapter adapter;

        private DescriptionFilter(SearchDescriptionAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // The query is built in publishResults on the UI thread instead, so the worker-thread
            // step returns an empty result.
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The inner class reads the enclosing adapter's categoryType field, so filtering
            // follows the last setCategoryType call.
            adapter.filterResults(charSequence == null ? null : charSequence.toString(), categoryType);
        }
    }

    private void filterResults(String text, CategoryType categoryType) {
        String query = text == null ? null : text.toLowerCase().trim();

        RealmQuery<Record> records;
        // The ALL check reads the field while the type condition uses the parameter; the callers
        // in this class pass the field, so both agree.
        if (this.categoryType.equals(CategoryType.ALL)) {
            records = realm.where(Record.class);
        } else {
            records = realm.where(Record.class).equalTo("category.type", categoryType.toString());
        }
        if (query != null && !"".equals(query)) {
            // distinct keeps one record per description text, so records described as "apple",
            // "apple" and "bread" give two rows, sorted alphabetically; the two branches differ
            // only in the contains condition.
            records.contains("description", query, Case.INSENSITIVE)
                    .distinct("description")
                    .isNotNull("description")
                    .isNotEmpty("description")
                    .sort("description", Sort.ASCENDING);
        } else {
            records.isNotEmpty("description")
                    .isNotNull("description")
                    .distinct("description")
                    .sort("description", Sort.ASCENDING);
        }
        // updateData swaps these results in, and the rows appear once the background query
        // finishes.
        RealmResults<Record> results = records.findAllAsync();
        updateData(results);
    }

    /**
     * Binding data to view
     */
    class DescriptionViewHolder extends RecyclerView.ViewHolder {

        NotesItemLayoutBinding binding;
        RecordViewModel record;

        public DescriptionViewHolder(NotesItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(view -> {
                // The tap only acts when the context is the search activity; record, set in
                // onBindViewHolder, supplies the description of the row currently shown.
                if (context instanceof SearchDescriptionActivity) {
                    ((SearchDescriptionActivity) context).selectDescription(record.getDescription());
                }
            });
        }
    }
}
