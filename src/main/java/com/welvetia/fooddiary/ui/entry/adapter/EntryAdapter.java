/*
 * Shows each diary entry from a live Realm collection as a list row with a coloured category icon,
 * the category name and an optional description. onBindViewHolder turns the entry at a position
 * into an EntryViewModel and stores it on the holder, and the holder then fills its views from
 * that model. Row clicks go back to the hosting EntryFragment with the model of whichever entry
 * the row currently shows.
 */
package com.welvetia.fooddiary.ui.entry.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.Entry;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;
import com.welvetia.fooddiary.databinding.EntryRecordDetailBinding;
import com.welvetia.fooddiary.ui.entry.fragment.EntryFragment;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;
import com.welvetia.fooddiary.util.realm.RealmRecyclerViewAdapter;

import java.util.Properties;

import io.realm.OrderedRealmCollection;

import java.util.Objects;

public class EntryAdapter extends RealmRecyclerViewAdapter<Entry, EntryAdapter.EntriesViewHolder> {

    //The fragment hosting the list
    private final EntryFragment mFragment;


    //The constructor takes the hosting fragment and the entries to show
    public EntryAdapter(EntryFragment fragment, OrderedRealmCollection<Entry> data) {
        super(data, true, true);
        this.mFragment = fragment;
    }

    @NonNull
    @Override
    public EntriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EntryRecordDetailBinding binding = EntryRecordDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EntriesViewHolder(binding);
    }

    //Bind data to the ViewHolder
    @Override
    public void onBindViewHolder(@NonNull EntriesViewHolder holder, int position) {
        // The view model is rebuilt on every bind and kept on the holder, so the click listener,
        // set once in the holder's constructor, reports the entry now bound to that recycled row.
        holder.viewModel = Entry.toViewModel(Objects.requireNonNull(getData()).get(position));
        holder.setImageIcon();
        holder.setTitleAndDescription();
    }

    //A ViewHolder for each entry item in the list
    class EntriesViewHolder extends RecyclerView.ViewHolder {
        EntryViewModel viewModel;
        EntryRecordDetailBinding binding;
        /**
         * Appended to the category's icon name to pick the drawable, so an icon named "salad"
         * resolves to the drawable "salad_24dp".
         */
        private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";

        public EntriesViewHolder(EntryRecordDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.entryLayout.setOnClickListener(view -> onClickEntryLayout());
        }

        private void onClickEntryLayout() {
            mFragment.onClickEntry(viewModel);
        }

        private void setImageIcon() {
            String name = viewModel.getCategory().getIcon();

            Drawable drawable = DrawableUtil.getDrawableByName(name + DRAWABLE_SIZE_SUFFIX, mFragment.getContext());
            // The bare icon name is also the key looked up in the colour properties loaded for the
            // category's type; that type string must match a CategoryType constant exactly or
            // valueOf throws IllegalArgumentException.
            Properties properties = PropertiesUtil.loadColorConfigPropertiesByCategory(CategoryType.valueOf(viewModel.getCategory().getType()), mFragment.getContext());
            String color = properties.getProperty(name);

            binding.floatingactionbuttonEntryIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            binding.floatingactionbuttonEntryIcon.setImageDrawable(drawable);
        }

        private void setTitleAndDescription() {
            binding.label.setText(viewModel.getCategory().getName());

            // Both branches set the visibility because holders are reused: without the VISIBLE
            // reset, a row that last showed an entry with no description would keep the
            // description hidden for the next entry.
            if (!TextUtils.isEmpty(viewModel.getDescription())) {
                binding.description.setVisibility(View.VISIBLE);
                binding.description.setText(viewModel.getDescription());
            } else
                binding.description.setVisibility(View.GONE);
        }
    }
}
