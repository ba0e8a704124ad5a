/*
 * Populates an existing PlayerFragmentPresenter with seven dependencies: the Context, an Endpoint,
 * the launch tracker, analytics, the RenritecAdsController, the IsAdultManager and the video
 * progress manager. Each dependency has its own provider, stored by the constructor or by create.
 * injectMembers reads every provider once per call and assigns the result directly to the matching
 * field of the presenter. Calling injectMembers again on the same presenter overwrites all seven
 * fields with fresh provider results.
 */
package ru.renritec.app.ui.fragment.player;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.feed.IsAdultManager;
import ru.renritec.app.manager.lauch.LaunchTracker;
import ru.renritec.app.manager.videoprogress.VideoProgressManager;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubeplayer.ui.presenter.RenritecAdsController;

@SuppressWarnings("all")
public final class PlayerFragmentPresenter_MembersInjector implements MembersInjector<PlayerFragmentPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<LaunchTracker> launchTrackerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RenritecAdsController> controllerProvider;

  private final Provider<IsAdultManager> isAdultManagerProvider;

  private final Provider<VideoProgressManager> videoProgressManagerProvider;

  public PlayerFragmentPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider, Provider<LaunchTracker> launchTrackerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RenritecAdsController> controllerProvider,
      Provider<IsAdultManager> isAdultManagerProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider) {
    // Each assert guards one constructor argument, but only when assertions are enabled at
    // runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert launchTrackerProvider != null;
    this.launchTrackerProvider = launchTrackerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert isAdultManagerProvider != null;
    this.isAdultManagerProvider = isAdultManagerProvider;
    assert videoProgressManagerProvider != null;
    this.videoProgressManagerProvider = videoProgressManagerProvider;
  }

  public static MembersInjector<PlayerFragmentPresenter> create(Provider<Context> contextProvider,
      Provider<Endpoint> endpointProvider, Provider<LaunchTracker> launchTrackerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RenritecAdsController> controllerProvider,
      Provider<IsAdultManager> isAdultManagerProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider) {
    // The static factory forwards the seven providers unchanged, in constructor order.
    return new PlayerFragmentPresenter_MembersInjector(
        contextProvider,
        endpointProvider,
        launchTrackerProvider,
        analyticsManagerProvider,
        controllerProvider,
        isAdultManagerProvider,
        videoProgressManagerProvider);
  }

  @Override
  public void injectMembers(PlayerFragmentPresenter instance) {
    // Rejecting a null instance first means no provider is invoked for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the constructor's field order. If a provider throws, the earlier fields
    // stay set and the later ones are untouched, so the presenter can end up partly injected.
    instance.context = contextProvider.get();
    instance.endpoint = endpointProvider.get();
    instance.launchTracker = launchTrackerProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.controller = controllerProvider.get();
    instance.isAdultManager = isAdultManagerProvider.get();
    instance.videoProgressManager = videoProgressManagerProvider.get();
  }
}
