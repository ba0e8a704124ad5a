/*
 * Populates a ChangePasswordPresenter's five dependency fields from stored Provider objects.
 * Construction, directly or via create, only records the providers. Each injectMembers call
 * performs one get() per provider, in a fixed order, and assigns the results onto the given
 * presenter instance.
 */
package ru.renritec.app.ui.fragment.auth.recovery.changepassword;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class ChangePasswordPresenter_MembersInjector implements MembersInjector<ChangePasswordPresenter> {
  /**
   * Each provider field is final and set once in the constructor; only the values it yields reach
   * the presenter.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public ChangePasswordPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.contextProvider = contextProvider;
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<ChangePasswordPresenter> create(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Static entry point that builds the injector; it passes the providers through unchanged and
    // in constructor order.
    return new ChangePasswordPresenter_MembersInjector(contextProvider, authorizationManagerProvider, networkExecutorProvider, analyticsManagerProvider, syncManagerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordPresenter instance) {
    // Guard runs first, so passing null fails fast with a NullPointerException and no dependency
    // is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter's context, authorizationManager, networkExecutor, analyticsManager and
    // syncManager fields are written from outside the class, so they must stay assignable from
    // this package. Calling injectMembers again reassigns all five with fresh get() results.
    instance.context = contextProvider.get();
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.networkExecutor = networkExecutorProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
  }
}
