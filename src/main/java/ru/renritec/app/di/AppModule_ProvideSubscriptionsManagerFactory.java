/*
 * Supplies SubscriptionsManager from a NetworkClient, a RenritecHostProvider and the multiplatform
 * AuthorizationManager. get() resolves the three providers in that order and passes them to
 * AppModule's provider method through the static helper, which turns a null result into
 * NullPointerException. The same RenritecHostProvider type is also requested when DraneVik is
 * built, so the two consumers share one host provider only if that binding is scoped.
 */
package ru.renritec.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager;
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager;
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient;

/**
 * Builds SubscriptionsManager on every get(). It takes the multiplatform AuthorizationManager, not
 * the ru.renritec.authorization type given to Router. Changing the import would silently bind a
 * different manager.
 */
@DaggerGenerated
public final class AppModule_ProvideSubscriptionsManagerFactory implements Factory<SubscriptionsManager> {
  private final AppModule module;

  /**
   * The NetworkClient factory resolves DraneVik, so fetching a client here can also build
   * DraneVik, depending on scoping.
   */
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<RenritecHostProvider> renritecHostProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public AppModule_ProvideSubscriptionsManagerFactory(AppModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<RenritecHostProvider> renritecHostProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.renritecHostProvider = renritecHostProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public SubscriptionsManager get() {
    // Resolution follows the argument list. If building the NetworkClient throws, the host
    // provider and the authorization manager are never requested.
    return provideSubscriptionsManager(module, networkClientProvider.get(), renritecHostProvider.get(), authorizationManagerProvider.get());
  }

  public static AppModule_ProvideSubscriptionsManagerFactory create(AppModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<RenritecHostProvider> renritecHostProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    return new AppModule_ProvideSubscriptionsManagerFactory(module, networkClientProvider, renritecHostProvider, authorizationManagerProvider);
  }

  /**
   * Used by get(), and can also be called with values that are already resolved.
   */
  public static SubscriptionsManager provideSubscriptionsManager(AppModule instance,
      NetworkClient networkClient, RenritecHostProvider renritecHostProvider,
      AuthorizationManager authorizationManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionsManager(networkClient, renritecHostProvider, authorizationManager));
  }
}
