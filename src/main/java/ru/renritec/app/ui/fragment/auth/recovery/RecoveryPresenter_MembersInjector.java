/*
 * Fills the dependency fields of an existing RecoveryPresenter from five Provider objects. The
 * providers are captured once, through the constructor or the static create factory, and are not
 * read until injectMembers runs; each call then asks every provider for a value and writes it
 * straight into the presenter.
 */
package ru.renritec.app.ui.fragment.auth.recovery;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RecoveryPresenter_MembersInjector implements MembersInjector<RecoveryPresenter> {
  /**
   * Kept as a Provider rather than a Context, so the value is fetched at injection time, not when
   * this injector is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public RecoveryPresenter_MembersInjector(Provider<Context> contextProvider,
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

  public static MembersInjector<RecoveryPresenter> create(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    // Only forwards to the constructor; the argument order here must stay the same as the
    // constructor's parameter order.
    return new RecoveryPresenter_MembersInjector(contextProvider, authorizationManagerProvider, networkExecutorProvider, analyticsManagerProvider, syncManagerProvider);
  }

  @Override
  public void injectMembers(RecoveryPresenter instance) {
    // Null is rejected before any provider is touched, so a bad call triggers no provider lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes mean RecoveryPresenter must keep these five fields non-private and
    // non-final, visible from this package. If any get() throws, the fields assigned above it stay
    // set and those below it keep their old values.
    instance.context = contextProvider.get();
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.networkExecutor = networkExecutorProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
  }
}
