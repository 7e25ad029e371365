package com.welvetia.fooddiary.ui.weight.fragment;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.WeightRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class BodyMassIndexFragment_MembersInjector implements MembersInjector<BodyMassIndexFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<WeightRepository> weightRepositoryProvider;

  private BodyMassIndexFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.weightRepositoryProvider = weightRepositoryProvider;
  }

  public static MembersInjector<BodyMassIndexFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    return new BodyMassIndexFragment_MembersInjector(androidInjectorProvider, preferenceHelperProvider, weightRepositoryProvider);
  }

  @Override
  public void injectMembers(BodyMassIndexFragment instance) {
    // The base class's injector field is set before the fragment's own fields, following the class
    // hierarchy.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
  }

  /**
   * Static so this field can be set on its own, without building the whole injector.
   */
  public static void injectPreferenceHelper(BodyMassIndexFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectWeightRepository(BodyMassIndexFragment instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }
}
