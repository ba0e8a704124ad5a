/*
 * Supplies a RegisterPresenter with six kinds of dependency drawn from six Provider objects,
 * writing seven fields. The providers are recorded by the constructor or create, and injectMembers
 * pulls from them in sequence and assigns each result to a package-visible field of the presenter.
 * One AuthorizationManager provider serves two separate fields.
 */
package ru.renritec.app.ui.fragment.auth.register;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;
import ru.renritec.app.manager.sync.SyncManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * The single AuthorizationManager provider backing both the authorizationManager and authManager
   * fields of the presenter.
   */
  private final Provider<AuthorizationManager> authManagerAndAuthorizationManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<AuthOptionsManager> authOptionsManagerProvider;

  public RegisterPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authManagerAndAuthorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider) {
    this.contextProvider = contextProvider;
    this.authManagerAndAuthorizationManagerProvider = authManagerAndAuthorizationManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.authOptionsManagerProvider = authOptionsManagerProvider;
  }

  public static MembersInjector<RegisterPresenter> create(Provider<Context> contextProvider,
      Provider<AuthorizationManager> authManagerAndAuthorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider) {
    // Factory that forwards all six providers to the constructor unchanged and in the same order.
    return new RegisterPresenter_MembersInjector(contextProvider, authManagerAndAuthorizationManagerProvider, networkExecutorProvider, analyticsManagerProvider, syncManagerProvider, authOptionsManagerProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    // Fails before any get() call when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    // First of two get() calls on the same provider; whether both fields end up holding the same
    // object depends on how AuthorizationManager is bound, not on this class.
    instance.authorizationManager = authManagerAndAuthorizationManagerProvider.get();
    instance.networkExecutor = networkExecutorProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    // Second read of the shared AuthorizationManager provider, filling the authManager field;
    // rebinding AuthorizationManager changes both this field and authorizationManager.
    instance.authManager = authManagerAndAuthorizationManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    // Assigned last, so any failure in an earlier get() leaves authOptionsManager unset.
    instance.authOptionsManager = authOptionsManagerProvider.get();
  }
}
