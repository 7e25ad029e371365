/*
 * Empty Dagger module; subcomponents that list it get no bindings from it.
 */
package com.welvetia.fooddiary.di.module;

import dagger.Module;

@Module
public class FragmentModule {
}
