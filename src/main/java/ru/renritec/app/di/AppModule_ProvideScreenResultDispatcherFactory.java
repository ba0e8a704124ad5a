/*
 * Supplies the ScreenResultDispatcher to the Dagger graph by giving the module's
 * provideScreenResultDispatcher a CoroutineScope from its provider, then null-checking the result.
 * The scope type matches what CoroutinesModule_ProvideApplicationCoroutineScopeFactory produces.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.renritec.common.navigation.ScreenResultDispatcher;

public final class AppModule_ProvideScreenResultDispatcherFactory implements Factory<ScreenResultDispatcher> {
  private final AppModule module;

  /**
   * This field holds only the provider, and get consults it on each call rather than keeping one
   * scope.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public AppModule_ProvideScreenResultDispatcherFactory(AppModule module,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public ScreenResultDispatcher get() {
    return provideScreenResultDispatcher(module, applicationScopeProvider.get());
  }

  public static AppModule_ProvideScreenResultDispatcherFactory create(AppModule module,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new AppModule_ProvideScreenResultDispatcherFactory(module, applicationScopeProvider);
  }

  public static ScreenResultDispatcher provideScreenResultDispatcher(AppModule instance,
      CoroutineScope applicationScope) {
    // A null dispatcher throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenResultDispatcher(applicationScope));
  }
}
