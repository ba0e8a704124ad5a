/*
 * Fills the injectable fields of an already-built SplashActivity from two providers that are fixed
 * at construction. Each injectMembers call invokes get() on each provider once, so whether the
 * activity receives shared or new instances depends on how those providers are scoped.
 */
package ru.renritec.app.ui.activity.splash;

import d4.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SplashViewModel> viewModelProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SplashViewModel> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Only forwards the providers to the constructor, which stores them without checking for null.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SplashViewModel> viewModelProvider) {
    return new SplashActivity_MembersInjector(androidInjectorProvider, viewModelProvider);
  }

  /**
   * Wraps each o4.Provider with Providers.asDaggerProvider so the constructor receives the
   * dagger.internal.Provider type it requires.
   */
  public static MembersInjector<SplashActivity> create(
      o4.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      o4.Provider<SplashViewModel> viewModelProvider) {
    return new SplashActivity_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(viewModelProvider));
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The androidInjector field is set first, so viewModelProvider.get() runs only after it.
    instance.androidInjector = androidInjectorProvider.get();
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static, so code that already holds a SplashViewModel can set the field without the providers;
   * injectMembers also routes through it.
   */
  public static void injectViewModel(SplashActivity instance, SplashViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
