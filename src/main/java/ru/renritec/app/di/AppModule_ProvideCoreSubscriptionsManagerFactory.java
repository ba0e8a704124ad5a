/*
 * Builds the CoreSubscriptionsManager binding from the app-level SubscriptionsManager: get
 * resolves that manager from its provider and passes it to
 * AppModule.provideCoreSubscriptionsManager. The provider is read only when get runs, not at
 * construction, so the factory can be created before its dependency is ready.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.app.manager.subscriptions.SubscriptionsManager;
import ru.renritec.rutubecore.manager.subscriptions.CoreSubscriptionsManager;

public final class AppModule_ProvideCoreSubscriptionsManagerFactory implements Factory<CoreSubscriptionsManager> {
  private final AppModule module;

  private final Provider<SubscriptionsManager> subscriptionsManagerProvider;

  public AppModule_ProvideCoreSubscriptionsManagerFactory(AppModule module,
      Provider<SubscriptionsManager> subscriptionsManagerProvider) {
    this.module = module;
    this.subscriptionsManagerProvider = subscriptionsManagerProvider;
  }

  @Override
  public CoreSubscriptionsManager get() {
    // The provider is looked up on every call, so if SubscriptionsManager is unscoped, two calls
    // may wrap two different managers.
    return provideCoreSubscriptionsManager(module, subscriptionsManagerProvider.get());
  }

  public static AppModule_ProvideCoreSubscriptionsManagerFactory create(AppModule module,
      Provider<SubscriptionsManager> subscriptionsManagerProvider) {
    return new AppModule_ProvideCoreSubscriptionsManagerFactory(module, subscriptionsManagerProvider);
  }

  public static CoreSubscriptionsManager provideCoreSubscriptionsManager(AppModule instance,
      SubscriptionsManager subscriptionsManager) {
    // A null from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreSubscriptionsManager(subscriptionsManager));
  }
}
