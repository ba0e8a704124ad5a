/*
 * Gives an RtApp instance its DispatchingAndroidInjector<Object>. The public constructor keeps a
 * provider for it. injectMembers calls get() and stores the result through the static
 * injectAndroidInjector, which can also be called directly.
 */
package ru.renritec.rutubecore.application;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class RtApp_MembersInjector implements MembersInjector<RtApp> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public RtApp_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  @Override
  public void injectMembers(RtApp instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(RtApp instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Stored as given, without a null check.
    instance.androidInjector = androidInjector;
  }
}
