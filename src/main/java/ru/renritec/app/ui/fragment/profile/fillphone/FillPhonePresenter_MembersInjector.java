/*
 * Injects four dependencies into an existing FillPhonePresenter: the context, endpoint and network
 * executor used by the fill-data presenter, plus the TV auth manager. A caller gets the injector
 * from create with one provider per dependency and then calls injectMembers. That method fetches a
 * value from each provider and stores it in the matching presenter field through the static inject
 * methods. Those methods can also be called on their own to set or replace one field.
 */
package ru.renritec.app.ui.fragment.profile.fillphone;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class FillPhonePresenter_MembersInjector implements MembersInjector<FillPhonePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<TvAuthManager> authManagerProvider;

  public FillPhonePresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider) {
    this.contextProvider = contextProvider;
    this.endpointProvider = endpointProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<FillPhonePresenter> create(Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider, Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<TvAuthManager> authManagerProvider) {
    return new FillPhonePresenter_MembersInjector(contextProvider, endpointProvider, networkExecutorProvider, authManagerProvider);
  }

  /**
   * Overwrites any auth manager already on the presenter, and nothing here stops it from being
   * replaced after injection.
   */
  public static void injectAuthManager(FillPhonePresenter instance, TvAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectContext(FillPhonePresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectEndpoint(FillPhonePresenter instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectNetworkExecutor(FillPhonePresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }

  @Override
  public void injectMembers(FillPhonePresenter instance) {
    injectContext(instance, contextProvider.get());
    injectEndpoint(instance, endpointProvider.get());
    injectNetworkExecutor(instance, networkExecutorProvider.get());
    // The auth manager is set last, so if an earlier provider throws, the presenter is left
    // without it.
    injectAuthManager(instance, authManagerProvider.get());
  }
}
