/*
 * Lists the stored weight entries and lets the user delete or edit each one. When the view is
 * created, the repository's items are loaded on an IO thread and handed to the main thread, where
 * an adapter is built with the preferred weight unit. The adapter's listener sends a remove tap to
 * a confirmation dialog and a details tap to an edit dialog. A successful delete or save posts
 * WeightEntityUpdated, which this fragment also receives and answers by reloading items into the
 * existing adapter. Every subscription goes into one CompositeDisposable, which is cleared when
 * the view is destroyed.
 */
package com.welvetia.fooddiary.ui.history.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welvetia.fooddiary.R;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.model.vm.AbstractWeightRecyclerViewItem;
import com.welvetia.fooddiary.data.model.vm.WeightMetadataViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.WeightRepository;
import com.welvetia.fooddiary.databinding.FragmentWeightHistoryBinding;
import com.welvetia.fooddiary.event.WeightEntityUpdated;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.ui.config.dialog.UpdateWeightDialog;
import com.welvetia.fooddiary.ui.history.adapter.WeightHistoryAdapter;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.ThemeUtil;
import com.welvetia.fooddiary.util.WeightUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class WeightHistoryFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and set to null in onDestroyView, so it is valid only between those
     * two calls.
     */
    private FragmentWeightHistoryBinding binding;

    /**
     * Package-private so WeightHistoryFragment_MembersInjector can assign it directly; it must be
     * set before onViewCreated starts the first load.
     */
    @Inject
    WeightRepository weightRepository;

    @Inject
    PreferenceHelper preferenceHelper;

    /**
     * Stays null until the first load succeeds, which is why the reload path checks it before use.
     */
    private WeightHistoryAdapter mAdapter;
    /**
     * Emptied with clear() rather than dispose(), so the same container keeps accepting
     * subscriptions if the view is created again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public WeightHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Passes an empty argument bundle; nothing in this class reads arguments.
     */
    public static WeightHistoryFragment newInstance() {
        WeightHistoryFragment fragment = new WeightHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentWeightHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        //fetch weight data
        initRecyclerViewData();
    }

    /**
     * Shared by the first load and every reload: work runs on Schedulers.io() and results arrive
     * on the main thread, so subscribers may touch views and the adapter.
     */
    private Single<List<AbstractWeightRecyclerViewItem>> getRecyclerViewWeightItems() {
        return weightRepository.getRecyclerViewWeightItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The first load builds the adapter; if it fails, the error is only logged and the list is
     * left without an adapter.
     */
    private void initRecyclerViewData() {

        Disposable disposable = getRecyclerViewWeightItems()
                .subscribe(this::setupRecyclerViewAndAdapter, Timber::e);

        compositeDisposable.add(disposable);
    }

    /**
     * The weight unit is read once, here, and given to the adapter; later reloads pass only new
     * items through updateAdapter.
     */
    private void setupRecyclerViewAndAdapter(List<AbstractWeightRecyclerViewItem> list) {

        mAdapter = new WeightHistoryAdapter(new WeightHistoryAdapter.Listener() {

            @Override
            public void onRemoveWeight(WeightViewModel weight) {
                showConfirmationDialogToDeleteWeight(weight.getId());
            }

            @Override
            public void onViewWeightDetails(WeightViewModel weight) {
                viewWeight(weight);
            }
        }, preferenceHelper.getPrefWeightUnit(requireContext()), list);

        binding.recyclerviewHistoryWeight.setAdapter(mAdapter);
        binding.recyclerviewHistoryWeight.setLayoutManager(new LinearLayoutManager(requireActivity().getApplicationContext()));
        binding.recyclerviewHistoryWeight.setHasFixedSize(true);
    }

    private void updateRecyclerViewAdapter() {

        Disposable disposable = getRecyclerViewWeightItems()
                .subscribe(
                        items -> {
                            // An update event that arrives before the first load has built the
                            // adapter finds mAdapter null, and its result is dropped.
                            if (null != items && null != mAdapter) {
                                mAdapter.updateAdapter(items);
                            }
                        }
                        ,
                        Timber::e);

        compositeDisposable.add(disposable);
    }

    /**
     * Nothing is deleted unless the user picks the positive button; the negative button only
     * closes the dialog.
     */
    private void showConfirmationDialogToDeleteWeight(String idWeight) {

        new MaterialAlertDialogBuilder(requireContext(),
                ThemeUtil.getAlertDialogTheme(requireContext(), preferenceHelper))
                .setMessage(R.string.dialog_delete_weight)
                .setPositiveButton(R.string.str_yes, (dialog, i) -> {
                    deleteWeightById(idWeight);
                }).setNegativeButton(R.string.str_no, (dialog, i) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * On success the posted event comes back to onSubscribeWeightEntityUpdated and reloads the
     * list; on failure the error is logged and the list stays as it was.
     */
    private void deleteWeightById(String idWeight) {
        Disposable disposable = weightRepository.deleteById(idWeight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            EventBus.getDefault().post(new WeightEntityUpdated());
                        },
                        Timber::e
                );
        compositeDisposable.add(disposable);
    }

    /**
     * The unit is read once to build the dialog's starting value, and read again inside the
     * callback when the result is turned into metadata.
     */
    private void viewWeight(@NonNull WeightViewModel weight) {

        WeightUnit preferenceWeightUnit = preferenceHelper.getPrefWeightUnit(requireContext());

        // The starting value is the entry converted to the preferred unit, passed through
        // NumberUtil.round with 1 and NumberUtil.removeTrailingZeros, then parsed with
        // Float.parseFloat, which throws NumberFormatException if that text is not a number.
        UpdateWeightDialog
                .builder()
                .context(requireContext())
                .weight(
                        Float.parseFloat(
                                NumberUtil.removeTrailingZeros(
                                        NumberUtil.round(WeightUtils.getWeight(weight, preferenceWeightUnit), 1)))
                )
                .weightUnit(preferenceWeightUnit)
                .timeInMillis(weight.getTimestamp().getTime())
                .callback((weightValue, timeInMillis) -> {

                    //update
                    WeightViewModel updatedWeight = WeightViewModel
                            .composeWeightViewModel(
                                    Arrays.asList(
                                                    WeightMetadataViewModel.composeWeightMetadataViewModel(weightValue, timeInMillis, WeightUnit.kg, preferenceHelper.getPrefWeightUnit(requireContext())),
                                                    WeightMetadataViewModel.composeWeightMetadataViewModel(weightValue, timeInMillis, WeightUnit.lb, preferenceHelper.getPrefWeightUnit(requireContext()))
                                            )
                                    ,
                                    DateUtils.toCalendar(new Date(timeInMillis))
                            );

                    // The edited weight is rebuilt from two metadata entries, one for kg and one
                    // for lb, both made from the entered value and the preferred unit, and dated
                    // by the chosen time. It keeps the entry's id, so a changed date moves the entry.
                    updatedWeight.setId(weight.getId());
                    saveWeight(updatedWeight);

                })
                .fragmentManager(requireActivity().getSupportFragmentManager())
                .preferenceHelper(preferenceHelper)
                .build().show();

    }

    /**
     * Same path as a delete: the repository runs on an IO thread, and a successful save posts the
     * event that refreshes the list.
     */
    private void saveWeight(WeightViewModel weight) {

        Disposable disposable = weightRepository.save(weight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            //broadcast event
                            EventBus.getDefault().post(new WeightEntityUpdated());
                        },
                        Timber::e
                );

        compositeDisposable.add(disposable);
    }

    /*
    Subscribe Events
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightEntityUpdated(WeightEntityUpdated event) {
        // Runs on the main thread for every WeightEntityUpdated posted to the default bus while
        // registered, whether this fragment or other code posted it.
        updateRecyclerViewAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes pending loads, deletes and saves before the binding is set to null, so
        // their main-thread callbacks are not delivered once the view is gone.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
        this.binding = null;
        // Pairs with the register call in onViewCreated; without it the fragment would keep
        // getting update events after its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
