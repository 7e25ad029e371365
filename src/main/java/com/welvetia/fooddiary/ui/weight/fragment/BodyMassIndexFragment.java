/*
 * Shows the user's body mass index, computed from the current weight and a stored height. Once the
 * view exists, and again on each weight-update, unit-change or height event, the fragment asks the
 * repository for weights on an IO thread. It then converts the current weight to kilograms and
 * divides it by the height squared. The result is shown as a score plus a category in that
 * category's color, or as a placeholder when the weight or height is zero. The binding and the
 * disposable set live from view creation to onDestroyView, which tears both down and also
 * unregisters from the event bus.
 */
package com.welvetia.fooddiary.ui.weight.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvetia.fooddiary.data.enums.BMIVariation;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.enums.WeightVariation;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.WeightRepository;
import com.welvetia.fooddiary.databinding.FragmentBodyMassIndexBinding;
import com.welvetia.fooddiary.event.HeightEvent;
import com.welvetia.fooddiary.event.WeightEntityUpdated;
import com.welvetia.fooddiary.event.WeightUnitChanged;
import com.welvetia.fooddiary.ui.base.BaseFragment;
import com.welvetia.fooddiary.util.NumberUtil;
import com.welvetia.fooddiary.util.WeightUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.Optional;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BodyMassIndexFragment extends BaseFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; every UI method below assumes it is
     * set.
     */
    private FragmentBodyMassIndexBinding binding;

    /**
     * Holds the pending repository query so onDestroyView can cancel it before the binding is
     * dropped.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    WeightRepository weightRepository;

    @Inject
    PreferenceHelper preferenceHelper;

    /**
     * The arguments bundle is empty; the fragment reads everything it needs from injected objects.
     */
    public static BodyMassIndexFragment newInstance() {
        BodyMassIndexFragment fragment = new BodyMassIndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBodyMassIndexBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        // Initial load; each later refresh comes through one of the event handlers.
        getCurrentWeight();
    }

    /**
     * Receives the repository result on the main thread; an empty map leaves weight at 0, which
     * calculateBMI turns into the placeholder.
     */
    private void initBMIScore(Map<WeightVariation, WeightViewModel> weightVariationWeightViewModelMap) {
        // Read on every refresh so a unit change (which also triggers a refresh) is picked up.
        WeightUnit weightUnit = preferenceHelper.getPrefWeightUnit(getContext());
        float weight = 0f;
        if (!weightVariationWeightViewModelMap.isEmpty()) {
            // A non-empty map without a CURRENT entry makes requireNonNull throw here instead of
            // computing a score from a null model.
            weight = WeightUtils.getWeight(
                    Objects.requireNonNull(weightVariationWeightViewModelMap.get(WeightVariation.CURRENT)),
                    weightUnit);
            // The BMI formula expects kilograms, so a pound value is converted first; a kilogram
            // value passes through unchanged.
            if (weightUnit.equals(WeightUnit.lb)) {
                weight = WeightUtils.convertPoundToKilogram(weight);
            }
        }

        Optional<Pair<BMIVariation, Float>> result = calculateBMI(weight);
        if (result.isPresent()) {
            displayBMIScore(result.get());
        } else {
            initOnEmptyBMIScore();
        }
    }

    private void initOnEmptyBMIScore() {
        binding.textViewBMIScoreResult.setVisibility(View.GONE);
        binding.textViewBMIVariationResult.setVisibility(View.GONE);
        binding.textViewEmptyBMIScorePlaceholder.setVisibility(View.VISIBLE);

    }

    /**
     * Both result views share the category color; the score shows the raw BMI rounded to one
     * decimal through NumberUtil.
     */
    private void displayBMIScore(Pair<BMIVariation, Float> bmi) {
        binding.textViewBMIScoreResult.setVisibility(View.VISIBLE);
        binding.textViewBMIVariationResult.setVisibility(View.VISIBLE);
        binding.textViewEmptyBMIScorePlaceholder.setVisibility(View.GONE);

        BMIVariation variation = bmi.first;
        // Color.parseColor throws IllegalArgumentException if the category's color string is not a
        // valid color.
        int color = Color.parseColor(variation.color);
        binding.textViewBMIVariationResult
                .setText(getString(variation.variationResId));
        binding.textViewBMIVariationResult.setTextColor(color);

        String score = NumberUtil.removeTrailingZeros(NumberUtil.round(bmi.second, 1));
        binding.textViewBMIScoreResult.setText(score);
        binding.textViewBMIScoreResult.setTextColor(color);
    }

    /**
     * Height 0 or weight 0 yields empty rather than dividing by zero or showing a zero score.
     */
    private Optional<Pair<BMIVariation, Float>> calculateBMI(float weight) {
        float height = preferenceHelper.getPrefHeight();
        if (height == 0 || weight == 0) {
            return Optional.empty();
        }

        // Example: weight 70 and height 175 give 70 / 175 / 175 × 10 000 ≈ 22.86. The factor 10
        // 000 matches a height stored in centimetres.
        float bmi = (weight / height / height) * 10_000;
        BMIVariation variation = BMIVariation.determineBMIVariation(bmi);
        return Optional.of(new Pair<>(variation, bmi));
    }


    /**
     * Each call starts a new query; earlier ones are not cancelled and simply re-render when they
     * finish.
     */
    private void getCurrentWeight() {
        Disposable disposable = weightRepository.getCurrentWeight()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::initBMIScore, Timber::e);
        compositeDisposable.add(disposable);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightEntityUpdated(WeightEntityUpdated event) {
        getCurrentWeight();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightUnitChanged(WeightUnitChanged event) {
        getCurrentWeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onSubscribeHeightEvent(HeightEvent event) {
        getCurrentWeight();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!compositeDisposable.isDisposed()) {
            // clear() rather than dispose() keeps the container usable if the view is created
            // again for the same fragment instance.
            compositeDisposable.clear();
        }
        // Nulled only after the queries are cleared, so no pending result can reach a released
        // view.
        binding = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
