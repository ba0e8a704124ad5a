/*
 * Hands a TvEmailLoginPresenter its auth manager, an Android Context and the network executor. The
 * three providers are held until injectMembers, which takes one value from each in turn and stores
 * it with a static setter that assigns the field directly. Until that call the presenter's fields
 * are null.
 */
package ru.renritec.app.ui.fragment.email;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.TvAuthManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class TvEmailLoginPresenter_MembersInjector implements MembersInjector<TvEmailLoginPresenter> {
  private final Provider<TvAuthManager> authManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  public TvEmailLoginPresenter_MembersInjector(Provider<TvAuthManager> authManagerProvider,
      Provider<Context> contextProvider, Provider<RtNetworkExecutor> networkExecutorProvider) {
    this.authManagerProvider = authManagerProvider;
    this.contextProvider = contextProvider;
    this.networkExecutorProvider = networkExecutorProvider;
  }

  public static MembersInjector<TvEmailLoginPresenter> create(
      Provider<TvAuthManager> authManagerProvider, Provider<Context> contextProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider) {
    return new TvEmailLoginPresenter_MembersInjector(authManagerProvider, contextProvider, networkExecutorProvider);
  }

  @Override
  public void injectMembers(TvEmailLoginPresenter instance) {
    injectAuthManager(instance, authManagerProvider.get());
    // The Context is whatever the provider binds. This injector keeps no reference to it, and only
    // the presenter holds it once the setter runs.
    injectContext(instance, contextProvider.get());
    injectNetworkExecutor(instance, networkExecutorProvider.get());
  }

  public static void injectAuthManager(TvEmailLoginPresenter instance,
      TvAuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectContext(TvEmailLoginPresenter instance, Context context) {
    // There is no null check, so a null from the provider is stored as is.
    instance.context = context;
  }

  public static void injectNetworkExecutor(TvEmailLoginPresenter instance,
      RtNetworkExecutor networkExecutor) {
    instance.networkExecutor = networkExecutor;
  }
}
