/*
 * Gives a SocialConnectPresenter its network executor and authorization manager from two Provider
 * objects. They are stored at construction and only read when injectMembers runs, one get() each
 * per call.
 */
package ru.renritec.app.ui.fragment.settings.social;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class SocialConnectPresenter_MembersInjector implements MembersInjector<SocialConnectPresenter> {
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  public SocialConnectPresenter_MembersInjector(Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    this.networkExecutorProvider = networkExecutorProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
  }

  public static MembersInjector<SocialConnectPresenter> create(
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider) {
    // Same as calling the constructor with these two providers.
    return new SocialConnectPresenter_MembersInjector(networkExecutorProvider, authorizationManagerProvider);
  }

  @Override
  public void injectMembers(SocialConnectPresenter instance) {
    // The null check precedes every provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The network executor is fetched before the authorization manager; a failure in the first
    // leaves both fields unchanged.
    instance.networkExecutor = networkExecutorProvider.get();
    instance.authorizationManager = authorizationManagerProvider.get();
  }
}
