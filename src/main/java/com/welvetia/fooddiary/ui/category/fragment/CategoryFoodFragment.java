/*
 * Shows the food categories as a reorderable list and passes list events between the list and its
 * host activity. When the view is created, the repository's food categories are fetched on a new
 * thread and delivered on the main thread. There the callback sets up an adapter, a vertical
 * linear layout and a drag-enabled ItemTouchHelper. The host must implement
 * OnFragmentInteractionListener, which onAttach checks; it pushes changes in through the notify
 * methods and gets clicks, removal requests and renumbered sort indices back.
 */
package com.welvetia.fooddiary.ui.category.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.repository.CategoryRepository;
import com.welvetia.fooddiary.databinding.FragmentCategoryFoodBinding;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.ui.category.adapter.CategoryFoodAdapter;
import com.welvetia.fooddiary.ui.helper.OnStartDragListener;
import com.welvetia.fooddiary.ui.helper.SimpleItemTouchHelperCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CategoryFoodFragment extends BaseFragment implements OnStartDragListener {

    /**
     * Holds the load subscription; onDestroyView calls clear rather than dispose, so the container
     * stays usable when the view is recreated and adds a new subscription.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    CategoryRepository categoryRepository;

    private FragmentCategoryFoodBinding binding;

    /**
     * Null until the first load emission arrives, so the notify methods must only be called after
     * the list has loaded.
     */
    private CategoryFoodAdapter mAdapter;

    /**
     * Set together with mAdapter in the load callback; onStartDrag depends on it.
     */
    private ItemTouchHelper mItemTouchHelper;

    private OnFragmentInteractionListener mListener;

    public CategoryFoodFragment() {
    }

    /**
     * The arguments Bundle is empty and carries no values.
     */
    public static CategoryFoodFragment newInstance() {
        CategoryFoodFragment fragment = new CategoryFoodFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCategoryFoodBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerViewAndAdapter();
    }


    private void setupRecyclerViewAndAdapter() {
        // Every emission builds a fresh adapter and drag helper from the emitted list; a failed
        // load is only logged, and the list is left without an adapter.
        Disposable disposable = categoryRepository.getFoodCategories()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModels -> {

                    mAdapter = new CategoryFoodAdapter(this, this, viewModels);

                    binding.recyclerView.setAdapter(mAdapter);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity().getApplicationContext()));

                    ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
                    mItemTouchHelper = new ItemTouchHelper(callback);
                    mItemTouchHelper.attachToRecyclerView(binding.recyclerView);

                }, Timber::e);

        compositeDisposable.add(disposable);
    }

    public void notifyOnItemRemoved(CategoryViewModel viewModel) {
        mAdapter.removeItem(viewModel);
    }

    public void notifyOnItemAdded(CategoryViewModel viewModel) {
        // Position 0 puts a newly added category at the top of the list.
        mAdapter.addItem(viewModel, 0);
    }

    public void notifyOnItemUpdated(CategoryViewModel viewModel) {
        // Finds the category's current row in the adapter, then updates it in place at that row.
        int position = mAdapter.getItemPosition(viewModel);
        mAdapter.updateItem(viewModel, position);
    }

    /**
     * Renumbers sortIndex so the top row gets the highest value: with 3 items, index 0 gets 3,
     * index 1 gets 2 and index 2 gets 1; an empty list is returned unchanged.
     */
    private List<CategoryViewModel> getCategoriesUpdatedSortIndex() {
        List<CategoryViewModel> viewModels = mAdapter.getCategories();
        if (!viewModels.isEmpty()) {
            for (int i = viewModels.size() - 1; i >= 0; i--) {
                viewModels.get(i).setSortIndex(viewModels.size() - i);
            }
        }
        return viewModels;
    }

    /**
     * Only forwards the request to the host; the list changes when the host calls
     * notifyOnItemRemoved.
     */
    public void onRemoveCategory(CategoryViewModel viewModel) {
        mListener.onRemoveCategory(viewModel);
    }

    public void onClickCategoryItem(CategoryViewModel viewModel) {
        mListener.onClickItem(viewModel);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the listener, because every forwarding
        // method relies on mListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause sends the current on-screen order, with fresh sort indices, to the listener,
        // once the list has loaded.
        if (mAdapter != null)
            mListener.onUpdateCategoriesSortIndex(getCategoriesUpdatedSortIndex());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here until the next attach, the forwarding methods and onPause must not run, since
        // mListener is null.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing stops a load still in flight, so its callback cannot touch the binding that is
        // nulled below.
        if (!compositeDisposable.isDisposed())
            compositeDisposable.clear();

        binding = null;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Only valid after the load callback has created mItemTouchHelper.
        mItemTouchHelper.startDrag(viewHolder);
    }

    public interface OnFragmentInteractionListener {
        void onUpdateCategoriesSortIndex(List<CategoryViewModel> viewModels);

        void onRemoveCategory(CategoryViewModel viewModel);

        void onClickItem(CategoryViewModel viewModel);
    }

}
