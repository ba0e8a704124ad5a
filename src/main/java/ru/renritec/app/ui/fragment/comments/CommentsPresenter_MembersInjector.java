/*
 * Injects a CommentsPresenter with an AuthorizationManager, an RtNetworkExecutor, an
 * AnalyticsManager and a NextVideoManager. The four providers are stored when the injector is
 * built and are not touched again until injectMembers. That method calls each provider's get once
 * per presenter, in declaration order, and writes the results into the presenter's fields.
 * Presenter code that reads these fields has to run after injectMembers returns, because this
 * class assigns nothing before then.
 */
package ru.renritec.app.ui.fragment.comments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor;
import core.app.common.manager.nextvideo.NextVideoManager;

public final class CommentsPresenter_MembersInjector implements MembersInjector<CommentsPresenter> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<RtNetworkExecutor> networkExecutorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NextVideoManager> nextVideoManagerProvider;

  /**
   * No provider argument is checked here, so a null one surfaces as a NullPointerException inside
   * injectMembers.
   */
  public CommentsPresenter_MembersInjector(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NextVideoManager> nextVideoManagerProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.nextVideoManagerProvider = nextVideoManagerProvider;
  }

  public static MembersInjector<CommentsPresenter> create(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<RtNetworkExecutor> networkExecutorProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NextVideoManager> nextVideoManagerProvider) {
    return new CommentsPresenter_MembersInjector(authorizationManagerProvider, networkExecutorProvider, analyticsManagerProvider, nextVideoManagerProvider);
  }

  @Override
  public void injectMembers(CommentsPresenter instance) {
    // Rejecting null first means no network executor or manager is fetched for a target that
    // cannot receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authorizationManager = authorizationManagerProvider.get();
    instance.networkExecutor = networkExecutorProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.nextVideoManager = nextVideoManagerProvider.get();
  }
}
