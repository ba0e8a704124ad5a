/*
 * Offers a static helper that asks SplashScreenModule for the SplashViewModel of a given
 * SplashActivity. It passes a Provider rather than an instance, so the module can decide when to
 * build the model. A null result throws NullPointerException.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.ui.activity.splash.SplashActivity;
import ru.renritec.app.ui.activity.splash.SplashViewModel;

@DaggerGenerated
public final class SplashScreenModule_ProvideSplashViewModel$android_generalReleaseFactory implements Factory<SplashViewModel> {
  public static SplashViewModel provideSplashViewModel$android_generalRelease(
      SplashScreenModule instance, SplashActivity activity,
      Provider<SplashViewModel> splashViewModelProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplashViewModel$android_generalRelease(activity, splashViewModelProvider));
  }
}
