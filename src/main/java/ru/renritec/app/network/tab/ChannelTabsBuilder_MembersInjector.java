/*
 * Sets three fields on a ChannelTabsBuilder that already exists: its network executor, resources
 * provider and authorization manager. injectMembers reads each provider once and writes through
 * the static inject methods, which assign the fields directly. Those fields must therefore be
 * reachable from this package, and the builder must not use them before injection has run.
 */
package ru.renritec.app.network.tab;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import ru.renritec.core.ResourcesProvider;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class ChannelTabsBuilder_MembersInjector implements MembersInjector<ChannelTabsBuilder> {
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public ChannelTabsBuilder_MembersInjector(Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.networkExecutorProvider = networkExecutorProvider;
    this.resourcesProvider = resourcesProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  @Override
  public void injectMembers(ChannelTabsBuilder instance) {
    // Each assignment writes a different field, so their order does not change the result. If a
    // provider throws partway, the fields set before it stay set and the later ones stay unset.
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectResourcesProvider(instance, resourcesProvider.get());
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
  }

  /**
   * Being static, each of these can set one field from a value already in hand, without a provider
   * or an injector instance.
   */
  public static void injectNetworkExecutor(ChannelTabsBuilder instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  public static void injectResourcesProvider(ChannelTabsBuilder instance,
      ResourcesProvider resourcesProvider) {
    instance.resourcesProvider = resourcesProvider;
  }

  public static void injectAuthorizationManager(ChannelTabsBuilder instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }
}
