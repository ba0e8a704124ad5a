/*
 * Field-injects an existing PassMediaWebViewPresenter with a context, a network executor, an
 * authorization manager, an analytics manager and a sync manager. The constructor and create only
 * store the five providers, and injectMembers calls get on each once and assigns the result to the
 * presenter. The Context provider is written into a field named applicationContext, so what the
 * presenter receives is whatever Context that provider is bound to.
 */
package ru.renritec.app.ui.fragment.auth.passmediawebview;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class PassMediaWebViewPresenter_MembersInjector implements MembersInjector<PassMediaWebViewPresenter> {
  /**
   * The providers are held until injection, so each injectMembers call performs its own lookups.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public PassMediaWebViewPresenter_MembersInjector(
      Provider<Context> applicationContextProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider
  ) {  
    this.applicationContextProvider = applicationContextProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<PassMediaWebViewPresenter> create(
      Provider<Context> applicationContextProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider
  ) {  
      // Parameters are forwarded in the constructor's order, with context first and sync manager
      // last.
      return new PassMediaWebViewPresenter_MembersInjector(applicationContextProvider, networkExecutorProvider, authorizationManagerProvider, analyticsManagerProvider, syncManagerProvider);
  }

  @Override
  public void injectMembers(PassMediaWebViewPresenter instance) {
    // A null presenter raises NullPointerException before any dependency is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The five assignments run in order. If any provider throws, the fields before it are already
    // filled and the rest are not.
    instance.applicationContext = applicationContextProvider.get();
    instance.networkExecutor = networkExecutorProvider.get();
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
  }
}
