/*
 * Fills the injectable fields of a BaseActivity from two providers: the Android injector field
 * declared on DaggerAppCompatActivity and the preference helper. The static create method builds
 * the injector, and each injectMembers call asks both providers for a value through get, setting
 * the inherited field first and then the preference helper.
 */
package com.welvetia.fooddiary.ui.base;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
	private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
	private final Provider<PreferenceHelper> preferenceHelperProvider;

	public BaseActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<PreferenceHelper> preferenceHelperProvider) {
		this.androidInjectorProvider = androidInjectorProvider;
		this.preferenceHelperProvider = preferenceHelperProvider;
	}

	public static MembersInjector<BaseActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<PreferenceHelper> preferenceHelperProvider) {
		return new BaseActivity_MembersInjector(androidInjectorProvider, preferenceHelperProvider);
	}

	@Override
	public void injectMembers(BaseActivity instance) {
		DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
		injectPreferenceHelper(instance, preferenceHelperProvider.get());
	}

	public static void injectPreferenceHelper(BaseActivity instance, PreferenceHelper preferenceHelper) {
		// Assigns the field directly, so preferenceHelper in BaseActivity cannot be private; the
		// method is static so it can also be called without an injector instance.
		instance.preferenceHelper = preferenceHelper;
	}
}
