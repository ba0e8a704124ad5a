/*
 * Sets the network executor and auth manager fields of a LinkLoginPresenterOld from two providers,
 * resolving both only when injectMembers runs. The static setters write the fields directly and
 * can be called on their own without building an injector.
 */
package ru.renritec.app.ui.fragment.auth.linkold;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class LinkLoginPresenterOld_MembersInjector implements MembersInjector<LinkLoginPresenterOld> {
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<TvAuthManager> authManagerProvider;

  public LinkLoginPresenterOld_MembersInjector(
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider) {
    this.networkExecutorProvider = networkExecutorProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<LinkLoginPresenterOld> create(
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider) {
    return new LinkLoginPresenterOld_MembersInjector(networkExecutorProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(LinkLoginPresenterOld instance) {
    // Each call asks both providers again, so a second injection replaces both fields with
    // whatever the providers return at that time. A null instance throws NullPointerException in
    // the first setter.
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectNetworkExecutor(LinkLoginPresenterOld instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  public static void injectAuthManager(LinkLoginPresenterOld instance,
      TvAuthManager authManager) {
    instance.authManager = authManager;
  }
}
