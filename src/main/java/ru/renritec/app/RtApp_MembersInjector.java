/*
 * Writes the dispatching Android injector and the dependency-module provider straight into RtApp
 * fields, with one static method per field and no null checks. The fields must be reachable from
 * this package.
 */
package ru.renritec.app;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;

import ru.renritec.app.di.koin.dagger.DaggersDependencyModuleProvider;

@DaggerGenerated
public final class RtApp_MembersInjector implements MembersInjector<RtApp> {
  public static void injectRtAndroidInjector(RtApp instance,
      DispatchingAndroidInjector<Object> rtAndroidInjector) {
    instance.rtAndroidInjector = rtAndroidInjector;
  }

  public static void injectDaggersDependencyModuleProvider(RtApp instance,
      DaggersDependencyModuleProvider daggersDependencyModuleProvider) {
    instance.daggersDependencyModuleProvider = daggersDependencyModuleProvider;
  }
}
