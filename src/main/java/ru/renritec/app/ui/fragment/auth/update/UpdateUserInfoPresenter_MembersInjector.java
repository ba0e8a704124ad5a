/*
 * Supplies an UpdateUserInfoPresenter with its network executor and its two auth managers after
 * the presenter has been created. The create method and the constructor only keep the three
 * providers. injectMembers pulls one value from each provider and passes it to a static setter
 * that assigns the matching field, so those fields must be reachable from this package. The
 * presenter must not use these fields until injection has run, since they stay null before that.
 */
package ru.renritec.app.ui.fragment.auth.update;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.app.manager.authWithCode.TvAuthWithCodeManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class UpdateUserInfoPresenter_MembersInjector implements MembersInjector<UpdateUserInfoPresenter> {
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<TvAuthManager> authManagerProvider;

  private final Provider<TvAuthWithCodeManager> authWithCodeManagerProvider;

  public UpdateUserInfoPresenter_MembersInjector(
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider,
      Provider<TvAuthWithCodeManager> authWithCodeManagerProvider) {
    this.networkExecutorProvider = networkExecutorProvider;
    this.authManagerProvider = authManagerProvider;
    this.authWithCodeManagerProvider = authWithCodeManagerProvider;
  }

  public static MembersInjector<UpdateUserInfoPresenter> create(
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider,
      Provider<TvAuthWithCodeManager> authWithCodeManagerProvider) {
    return new UpdateUserInfoPresenter_MembersInjector(networkExecutorProvider, authManagerProvider, authWithCodeManagerProvider);
  }

  @Override
  public void injectMembers(UpdateUserInfoPresenter instance) {
    // The order is network executor, auth manager, then code-auth manager. A provider that throws
    // leaves the later fields untouched.
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectAuthWithCodeManager(instance, authWithCodeManagerProvider.get());
  }

  public static void injectNetworkExecutor(UpdateUserInfoPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  public static void injectAuthManager(UpdateUserInfoPresenter instance, TvAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectAuthWithCodeManager(UpdateUserInfoPresenter instance,
      TvAuthWithCodeManager authWithCodeManager) {
    // Assigns whatever it is given, null included, because no check is made here.
    instance.authWithCodeManager = authWithCodeManager;
  }
}
