/*
 * Shows starred food records in a RecyclerView, backed by a Realm collection through
 * RealmRecyclerViewAdapter. Each row inflates RecordDetailLayoutBinding. onBindViewHolder turns
 * the Record at the position into a RecordViewModel held on the holder, then fills in the icon,
 * the title and description, the star and the date. Taps on the icon, the content area or the star
 * go back through the owning StarredFragment, which passes them to its host listener.
 */
package com.welvetia.fooddiary.ui.starred.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.databinding.RecordDetailLayoutBinding;
import com.welvetia.fooddiary.ui.starred.fragment.StarredFragment;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.DrawableUtil;
import com.welvetia.fooddiary.util.PropertiesUtil;
import com.welvetia.fooddiary.util.realm.RealmRecyclerViewAdapter;

import io.realm.OrderedRealmCollection;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

public class StarredAdapter extends RealmRecyclerViewAdapter<Record, StarredAdapter.StarredViewHolder> {

    /**
     * The owning fragment supplies the Context for drawable and color lookups and receives click
     * callbacks. setStarredIcon uses requireContext, so rows must be bound while the fragment is
     * attached.
     */
    private final StarredFragment mFragment;

    public StarredAdapter(StarredFragment mFragment, @Nullable OrderedRealmCollection<Record> data, boolean autoUpdate) {
        super(data, autoUpdate);
        this.mFragment = mFragment;
    }

    @NonNull
    @Override
    public StarredAdapter.StarredViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecordDetailLayoutBinding itemBinding = RecordDetailLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StarredAdapter.StarredViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull StarredViewHolder holder, int position) {
        // The data comes from the nullable constructor argument; requireNonNull fails fast if the
        // adapter was built without a collection. The view model is replaced on every bind, so the
        // click listeners set once in the constructor always read the row currently shown.
        holder.viewModel = Record.toViewModel(Objects.requireNonNull(getData()).get(position));
        holder.setImageIcon();
        holder.setTitleAndDescription();
        holder.setStarredIcon();
        holder.setDate();
    }

    /**
     * Non-static inner class so that holders can reach mFragment.
     */
    class StarredViewHolder extends RecyclerView.ViewHolder {
        /**
         * Appended to the category icon name to pick the sized drawable; an icon named "soup"
         * resolves to "soup_24dp".
         */
        private static final String DRAWABLE_SIZE_SUFFIX = "_24dp";
        RecordDetailLayoutBinding binding;
        RecordViewModel viewModel;

        public StarredViewHolder(RecordDetailLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;

            List<View> listViews = new ArrayList<>();
            listViews.add(itemBinding.floatingactionbuttonRecordIcon);
            listViews.add(itemBinding.contentLayoutHolder);

            // The icon button and the content area share one record-click action; listeners are
            // attached once per holder rather than on each bind.
            listViews.forEach(view -> view.setOnClickListener(recordView -> onClickRecordLayout()));
            itemBinding.starred.setOnClickListener(view -> onClickStarred());
        }

        private void onClickRecordLayout() {
            mFragment.onClickRecord(viewModel);
        }

        private void onClickStarred() {
            mFragment.onClickStarred(viewModel);
        }

        /**
         * The same icon name is both the drawable key (with the size suffix) and the key into the
         * category type's color properties. CategoryType.valueOf throws if the stored type string
         * matches no constant, and Color.parseColor throws if the property is absent or not a
         * valid color string.
         */
        private void setImageIcon() {
            String imageName = viewModel.getCategory().getIcon();
            Drawable drawable = DrawableUtil.getDrawableByName(imageName + DRAWABLE_SIZE_SUFFIX, mFragment.getContext());

            Properties colorProperties = PropertiesUtil.loadColorConfigPropertiesByCategory(
                    CategoryType.valueOf(viewModel.getCategory().getType()), mFragment.getContext());

            String colorValue = colorProperties.getProperty(imageName);
            binding.floatingactionbuttonRecordIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorValue)));
            binding.floatingactionbuttonRecordIcon.setImageDrawable(drawable);
        }

        private void setTitleAndDescription() {
            binding.recordTitle.setText(viewModel.getCategory().getName());
            // Visibility is set on both branches because holders are recycled; a GONE left by an
            // earlier row would otherwise hide this row's description.
            if (!TextUtils.isEmpty(viewModel.getDescription())) {
                binding.recordDescription.setVisibility(View.VISIBLE);
                binding.recordDescription.setText(viewModel.getDescription());
            } else binding.recordDescription.setVisibility(View.GONE);
        }

        private void setStarredIcon() {
            // The gray outline is the not-starred icon; starred rows get the filled star instead.
            Drawable gray = ContextCompat.getDrawable(mFragment.requireContext(), R.drawable.ic_star_border_gray_24dp);

            Drawable starredIcon = viewModel.isStarred()
                    ? ContextCompat.getDrawable(mFragment.requireContext(), R.drawable.ic_star_24dp)
                    : gray;

            binding.starred.setImageDrawable(starredIcon);
        }

        /**
         * Only month and day are shown, through the pattern "MMM d", so no year appears in the
         * row.
         */
        private void setDate() {
            Calendar calendarCurrent = Calendar.getInstance();
            calendarCurrent.setTimeInMillis(System.currentTimeMillis());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(viewModel.getDateTime());

            String dateTime = DateTimeUtil.formatDate("MMM d", calendar.getTimeInMillis());

            binding.time.setText(dateTime);
        }
    }
}
