/*
 * Supplies a NotificationsManager by calling RtModule.providedNotificationsManager with an
 * RtNetworkExecutor and an AuthorizationManager. get() resolves both providers on each call and
 * routes them through the static method of the same name. That static method refuses a null
 * result. create() only stores the module and the providers.
 */
package ru.renritec.rutubecore.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.rutubecore.manager.notifications.NotificationsManager;

public final class RtModule_ProvidedNotificationsManagerFactory implements Factory<NotificationsManager> {
  private final RtModule module;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public RtModule_ProvidedNotificationsManagerFactory(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public NotificationsManager get() {
    // The network executor is resolved before the authorization manager, and neither is reused
    // across calls.
    return providedNotificationsManager(module, networkExecutorProvider.get(), authorizationManagerProvider.get());
  }

  public static RtModule_ProvidedNotificationsManagerFactory create(RtModule module,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new RtModule_ProvidedNotificationsManagerFactory(module, networkExecutorProvider, authorizationManagerProvider);
  }

  public static NotificationsManager providedNotificationsManager(RtModule instance,
      RtNetworkExecutor networkExecutor, AuthorizationManager authorizationManager) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // dependency.
    return Preconditions.checkNotNullFromProvides(instance.providedNotificationsManager(networkExecutor, authorizationManager));
  }
}
