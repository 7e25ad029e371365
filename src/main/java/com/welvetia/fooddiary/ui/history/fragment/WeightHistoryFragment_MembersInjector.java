/*
 * Fills a WeightHistoryFragment's injected fields from Dagger providers. injectMembers first sets
 * the Android injector of the Dagger base fragment, then the weight repository, then the
 * preference helper, calling get() on each provider at that moment. The static inject methods
 * assign the fragment's package-private fields directly, so each one can also be called on its
 * own.
 */
package com.welvetia.fooddiary.ui.history.fragment;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.WeightRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class WeightHistoryFragment_MembersInjector implements MembersInjector<WeightHistoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<WeightRepository> weightRepositoryProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  /**
   * Private; instances are made only through create, which holds the providers without calling
   * them.
   */
  private WeightHistoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WeightRepository> weightRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.weightRepositoryProvider = weightRepositoryProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  public static MembersInjector<WeightHistoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WeightRepository> weightRepositoryProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new WeightHistoryFragment_MembersInjector(androidInjectorProvider, weightRepositoryProvider, preferenceHelperProvider);
  }

  @Override
  public void injectMembers(WeightHistoryFragment instance) {
    // Each get() runs once per injectMembers call, so whether two fragments share a repository
    // depends on how the provider is scoped.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
    injectPreferenceHelper(instance, preferenceHelperProvider.get());
  }

  /**
   * The annotation names the exact field being set, which is why the target field in the fragment
   * must stay non-private.
   */
  @InjectedFieldSignature("com.welvetia.fooddiary.ui.history.fragment.WeightHistoryFragment.weightRepository")
  public static void injectWeightRepository(WeightHistoryFragment instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }

  @InjectedFieldSignature("com.welvetia.fooddiary.ui.history.fragment.WeightHistoryFragment.preferenceHelper")
  public static void injectPreferenceHelper(WeightHistoryFragment instance,
      PreferenceHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }
}
