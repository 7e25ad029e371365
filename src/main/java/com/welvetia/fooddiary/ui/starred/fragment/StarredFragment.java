/*
 * Lists starred records from Realm, optionally narrowed to one category type and to a set of
 * category names shown as removable chips. A Realm is opened in onCreateView and closed in
 * onDestroyView. In between, onViewCreated builds the adapter from the query and attaches it. The
 * fields categoryType and filterCategories feed getRecords on every updateData call, and removing
 * a chip re-queries at once. Row clicks and category-label changes are delegated to the host,
 * which must implement OnFragmentInteractionListener when it attaches.
 */
package com.welvetia.fooddiary.ui.starred.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.chip.Chip;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.databinding.FragmentStarredBinding;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.ui.starred.adapter.StarredAdapter;
import com.welvetia.fooddiary.util.PropertiesUtil;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

public class StarredFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;
    private StarredAdapter mAdapter;
    private Realm realm;
    private FragmentStarredBinding binding;
    /**
     * ALL means no type restriction. As a fragment field it survives view recreation, unlike the
     * chip filters, which onViewCreated resets.
     */
    private CategoryType categoryType = CategoryType.ALL;
    /**
     * The list is final and changed in place; getFilterCategories returns this live list, not a
     * copy.
     */
    private final List<CategoryViewModel> filterCategories = new ArrayList<>();

    public List<CategoryViewModel> getFilterCategories() {
        return filterCategories;
    }

    public static StarredFragment newInstance() {
        StarredFragment fragment = new StarredFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStarredBinding.inflate(inflater, container, false);
        // The query in onViewCreated needs this Realm, so it is opened here, once per view
        // lifecycle.
        realm = Realm.getDefaultInstance();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the adapter must exist before setupRecyclerView attaches it.
        // setCategoryType calls mListener, so onAttach must already have run. Passing an empty
        // list to initFilters clears any name filters each time the view is created.
        initAdapter(categoryType);
        setupRecyclerView();
        setCategoryType(categoryType);
        initFilters(new ArrayList<>());
    }

    private void initAdapter(CategoryType categoryType) {
        mAdapter = new StarredAdapter(this, getRecords(categoryType, getFilterCategoriesName()), true);
    }

    /**
     * Results are always limited to starred records. The type clause is skipped for ALL, and the
     * name clause is skipped when the array is empty or null. For example, type X with names
     * {"a","b"} gives starred == true AND category.type == "X" AND category.name IN {"a","b"},
     * ordered by dateTime with the newest first.
     */
    private RealmResults<Record> getRecords(CategoryType categoryType, String[] categoryFilters) {
        RealmQuery<Record> query = realm.where(Record.class).equalTo("starred", true);

        if (!categoryType.equals(CategoryType.ALL)) {
            query.equalTo("category.type", categoryType.toString());
        }

        if (ArrayUtils.isNotEmpty(categoryFilters)) {
            query.in("category.name", categoryFilters);
        }

        return query.findAll().sort("dateTime", Sort.DESCENDING);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity().getApplicationContext()));
        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Re-runs the query with the current type and name filters and swaps the adapter's data.
     * setCategoryType and initFilters do not call this, so callers must call it themselves to
     * refresh the list.
     */
    public void updateData() {
        mAdapter.updateData(getRecords(categoryType, getFilterCategoriesName()));
    }

    public void onClickRecord(RecordViewModel viewModel) {
        mListener.onClickRecord(viewModel);
    }

    public void onClickStarred(RecordViewModel viewModel) {
        mListener.onClickStarred(viewModel);
    }

    /**
     * Stores the type and reports it to the host for labelling; the list is not re-queried here.
     */
    public void setCategoryType(CategoryType categoryType) {
        this.categoryType = categoryType;
        mListener.onSetCategoryLabel(categoryType);
    }

    // FILTERS
    public void initFilters(List<CategoryViewModel> filter) {
        // Earlier filters are always discarded first. For non-empty input, the old chips are
        // removed and one chip is built for each new filter.
        filterCategories.clear();
        if (filter.isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
            return;
        }

        binding.filterChipGroup.setVisibility(View.VISIBLE);
        binding.filterChipGroup.removeAllViews();
        filterCategories.addAll(filter);
        inflateCategoriesFilter(filter);
    }

    /**
     * Each chip's id is its index and its tag is its CategoryViewModel, so the click handler knows
     * which filter to drop. Any exception is logged with Timber, and the chips not yet added are
     * skipped.
     */
    private void inflateCategoriesFilter(List<CategoryViewModel> categories) {
        try {
            if (categories.isEmpty()) {
                return;
            }

            for (int i = 0; i < categories.size(); i++) {
                Chip chip = (Chip) LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.item_input_chip, binding.filterChipGroup, false);

                CategoryViewModel category = categories.get(i);

                chip.setId(i);
                chip.setTag(categories.get(i));
                chip.setText(categories.get(i).getName());
                chip.setChipBackgroundColor(ColorStateList.valueOf(
                        PropertiesUtil.getColor(
                                category.getIcon(),
                                CategoryType.valueOf(category.getType()),
                                requireContext())));
                // Removing a chip drops its view and the first equal filter from the list, hides
                // the group if none are left, and re-queries.
                chip.setOnClickListener(chipView -> {
                            CategoryViewModel chipFilter = (CategoryViewModel) chipView.getTag();
                            binding.filterChipGroup.removeView(chipView);
                            filterCategories.remove(chipFilter);
                            showHideFilterLayout();
                            updateData();
                        }
                );
                binding.filterChipGroup.addView(chip);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Only hides the group; showing it again happens in initFilters.
     */
    private void showHideFilterLayout() {
        if (filterCategories.isEmpty())
            binding.filterChipGroup.setVisibility(View.GONE);
    }

    /**
     * Names come out in list order. The empty array tells getRecords to apply no name restriction.
     */
    private String[] getFilterCategoriesName() {
        if (filterCategories.isEmpty())
            return ArrayUtils.EMPTY_STRING_ARRAY;

        List<String> filterCategoriesName = new ArrayList<>();

        for (CategoryViewModel viewModel : filterCategories) {
            filterCategoriesName.add(viewModel.getName());
        }

        return filterCategoriesName.toArray(new String[0]);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host Context must implement the listener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared so that the destroyed view is not kept. The next onCreateView
        // inflates a new binding and opens a new Realm.
        binding = null;
        // The Realm opened in onCreateView is closed with its view.
        realm.close();
    }

    /**
     * Callbacks the hosting Context provides: a label update when the category type changes, and
     * handling of record and star taps.
     */
    public interface OnFragmentInteractionListener {
        void onSetCategoryLabel(CategoryType categoryType);

        void onClickRecord(RecordViewModel record);

        void onClickStarred(RecordViewModel record);
    }
}
