/*
 * Empty Dagger module; including it adds no bindings to a graph.
 */
package com.welvetia.fooddiary.di.module;

import dagger.Module;

@Module
public class ActivityModule {
}
