/*
 * Field-injects an existing PassMediaRestorePasswordPresenter with a network executor, a context
 * and an analytics manager. The providers are stored at construction, and injectMembers resolves
 * each one once per call, writing directly into the presenter's fields.
 */
package ru.renritec.app.ui.fragment.auth.passmediarestore;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;

public final class PassMediaRestorePasswordPresenter_MembersInjector implements MembersInjector<PassMediaRestorePasswordPresenter> {
  /**
   * Only providers are kept here, so the values are obtained fresh each time injectMembers runs.
   */
  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PassMediaRestorePasswordPresenter_MembersInjector(
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider
  ) {  
    this.networkExecutorProvider = networkExecutorProvider;
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PassMediaRestorePasswordPresenter> create(
      Provider<RtNetworkExecutor> networkExecutorProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider
  ) {  
      // The arguments keep the constructor's order: executor, then context, then analytics.
      return new PassMediaRestorePasswordPresenter_MembersInjector(networkExecutorProvider, contextProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PassMediaRestorePasswordPresenter instance) {
    // Rejecting a null presenter first means no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Fields are set in declaration order. A failing provider stops the sequence, leaving the
    // later fields unset.
    instance.networkExecutor = networkExecutorProvider.get();
    instance.context = contextProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
