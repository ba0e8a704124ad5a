/*
 * Sets the DispatchingAndroidInjector field of a CoreSplashActivity from one Dagger provider,
 * calling get once per injectMembers call. The type parameter T is only passed through; nothing
 * here depends on it.
 */
package ru.renritec.rutubecore.ui.activity.splash;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class CoreSplashActivity_MembersInjector<T> implements MembersInjector<CoreSplashActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public CoreSplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  @Override
  public void injectMembers(CoreSplashActivity<T> instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Assigns directly with no check, so whatever value is passed, null included, is stored.
   */
  public static <T> void injectAndroidInjector(CoreSplashActivity<T> instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
