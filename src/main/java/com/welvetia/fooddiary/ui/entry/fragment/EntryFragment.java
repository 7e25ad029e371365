/*
 * Lists diary entries from the default Realm, narrowed by a category type from the fragment
 * arguments and by the category names held in a FilterCategory, sorted by category name. Setup
 * follows the lifecycle: onAttach takes the host activity as listener, onCreate reads the type,
 * onCreateView opens the Realm, and onViewCreated builds the query-backed adapter and reports the
 * type and view creation to the host. Filter chips are built by inflateFilters; removing one
 * re-runs the query through updateData. The Realm opened for the view is closed in onDestroyView.
 */
package com.welvetia.fooddiary.ui.entry.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.Entry;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;
import com.welvetia.fooddiary.databinding.FragmentEntryBinding;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.ui.entry.adapter.EntryAdapter;
import com.welvetia.fooddiary.ui.filter.callback.FilterCallback;
import com.welvetia.fooddiary.ui.filter.helper.FilterCategory;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class EntryFragment extends BaseFragment implements FilterCallback {
    private OnFragmentInteractionListener mListener;
    private EntryAdapter mAdapter;
    private Realm realm;
    private static final String ENTRIES_CATEGORIES_FILTER_EXTRA = "com.welvetia.fooddiary.ui.entries.fragment.EntryFragment.ENTRIES_CATEGORIES_FILTER_EXTRA";
    /**
     * Stays ALL when the fragment is created without arguments, so no type condition is added to
     * the query.
     */
    private CategoryType categoryType = CategoryType.ALL;
    private FragmentEntryBinding binding;
    private static final String ENTRIES_CATEGORY_TYPE_EXTRA = "com.welvetia.fooddiary.ui.entries.fragment.EntryFragment.ENTRIES_CATEGORY_TYPE_EXTRA";

    private final FilterCategory filterCategory = new FilterCategory();

    public static EntryFragment newInstance(CategoryType categoryType) {
        EntryFragment fragment = new EntryFragment();
        Bundle args = new Bundle();
        // The type travels as its string form and is parsed back with CategoryType.valueOf in
        // onCreate, so the stored string must be the constant's name.
        args.putString(ENTRIES_CATEGORY_TYPE_EXTRA, String.valueOf(categoryType));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            categoryType = CategoryType.valueOf(getArguments().getString(ENTRIES_CATEGORY_TYPE_EXTRA));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEntryBinding.inflate(inflater, container, false);
        // Opened here because getEntries, called from onViewCreated, needs it; it is paired with
        // the close in onDestroyView.
        realm = Realm.getDefaultInstance();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment so chip removals inside FilterCategory come back through
        // onClickToRemoveFilteredItem.
        filterCategory.setFilterCallback(this);

        initAdapter(categoryType);
        setupRecyclerView();
        setCategoryType(categoryType);

        // mListener is set in onAttach, which runs before this, and onAttach throws if the host
        // does not implement the interface.
        mListener.onViewCreated();
    }

    private void initAdapter(CategoryType categoryType) {
        mAdapter = new EntryAdapter(this, getEntries(categoryType, filterCategory.getCategoryNames()));
    }

    /**
     * Conditions are added only when they narrow the result: with type ALL and a null or empty
     * name array every Entry is returned; with another type and names {"Fruit", "Bread"} only
     * entries of that type whose category name is one of the two are returned.
     */
    private RealmResults<Entry> getEntries(CategoryType categoryType, String[] categoriesFilter) {
        RealmQuery<Entry> result = realm.where(Entry.class);

        if (!categoryType.equals(CategoryType.ALL))
            result.equalTo("category.type", categoryType.toString());

        if (ArrayUtils.isNotEmpty(categoriesFilter))
            result.in("category.name", categoriesFilter);

        return result.findAll().sort("category.name", Sort.ASCENDING);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity().getApplicationContext()));
        binding.recyclerView.setAdapter(mAdapter);
    }

    public void updateData() {
        // Replaces the adapter's collection with a fresh query, so changes to categoryType or to
        // the filter names reach the list only through this call.
        mAdapter.updateData(getEntries(categoryType, filterCategory.getCategoryNames()));
    }

    //Handle any function associate with clicking an item in the list
    public void onClickEntry(EntryViewModel entryViewModel) {
        mListener.onClickEntry(entryViewModel);
    }

    public void setCategoryType(CategoryType categoryType) {
        // Records the type and tells the host to update its label; the list itself changes on the
        // next updateData call.
        this.categoryType = categoryType;
        mListener.onSetCategoryLabel(categoryType);
    }

    public List<CategoryViewModel> getFilterCategories() {
        return filterCategory.getFilterLists();
    }

    public void inflateFilters(List<CategoryViewModel> filterViewModels) {
        // Old filters are cleared first, so an empty list leaves no filters and hides the chip
        // group; otherwise old chips are removed before the new ones are inflated into the group.
        filterCategory.clearFilterLists();
        if (filterViewModels.isEmpty()) {
            binding.filterChipGroup.setVisibility(View.GONE);
            return;
        }

        binding.filterChipGroup.setVisibility(View.VISIBLE);
        binding.filterChipGroup.removeAllViews();

        filterCategory.setFilterLists(filterViewModels);
        filterCategory.inflateFilterLists(requireContext(), binding.filterChipGroup);
    }

    private void showHideFilterLayout() {
        // Only hides the chip group; showing it again happens in inflateFilters.
        if (filterCategory.getFilterLists().isEmpty())
            binding.filterChipGroup.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener)
            mListener = (OnFragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        showHideFilterLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The adapter's results come from this Realm instance, so they must not be read after this
        // close.
        realm.close();
    }

    @Override
    public void onClickToRemoveFilteredItem(View view) {
        // The chip is removed first, then the group is hidden if the filter lists are now empty,
        // and the query is re-run with the current filter names.
        binding.filterChipGroup.removeView(view);
        showHideFilterLayout();
        updateData();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onClickEntry(EntryViewModel entryViewModel);

        void onSetCategoryLabel(CategoryType categoryType);

        void onViewCreated();
    }
}
