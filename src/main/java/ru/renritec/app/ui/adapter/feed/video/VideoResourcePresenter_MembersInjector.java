/*
 * Hands a VideoResourcePresenter its five collaborators: PlaylistManager, AnalyticsManager,
 * AdultManager, VideoProgressManager and ViewManager. The providers arrive through the constructor
 * or create and are kept unchanged. injectMembers then pulls one value from each provider in a
 * fixed order (playlist, analytics, adult, progress, view) and assigns it to the matching
 * presenter field.
 */
package ru.renritec.app.ui.adapter.feed.video;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.app.manager.analytics.AnalyticsManager;
import ru.renritec.app.manager.playlist.PlaylistManager;
import ru.renritec.app.manager.videoprogress.VideoProgressManager;
import ru.renritec.app.manager.views.ViewManager;
import core.app.common.manager.adult.AdultManager;

public final class VideoResourcePresenter_MembersInjector implements MembersInjector<VideoResourcePresenter> {
  private final Provider<PlaylistManager> playlistManagerProvider;

  private final Provider<AnalyticsManager> analitycsManagerProvider;

  private final Provider<AdultManager> isAdultManagerProvider;

  private final Provider<VideoProgressManager> videoProgressManagerProvider;

  private final Provider<ViewManager> viewManagerProvider;

  /**
   * Providers are passed by position, but the five types all differ, so swapping any two arguments
   * fails to type-check rather than wiring the wrong manager.
   */
  public VideoResourcePresenter_MembersInjector(Provider<PlaylistManager> playlistManagerProvider,
      Provider<AnalyticsManager> analitycsManagerProvider, Provider<AdultManager> isAdultManagerProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider, Provider<ViewManager> viewManagerProvider) {
    this.playlistManagerProvider = playlistManagerProvider;
    this.analitycsManagerProvider = analitycsManagerProvider;
    this.isAdultManagerProvider = isAdultManagerProvider;
    this.videoProgressManagerProvider = videoProgressManagerProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static MembersInjector<VideoResourcePresenter> create(Provider<PlaylistManager> playlistManagerProvider,
      Provider<AnalyticsManager> analitycsManagerProvider, Provider<AdultManager> isAdultManagerProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider, Provider<ViewManager> viewManagerProvider) {
    return new VideoResourcePresenter_MembersInjector(playlistManagerProvider, analitycsManagerProvider, isAdultManagerProvider, videoProgressManagerProvider, viewManagerProvider);
  }

  @Override
  public void injectMembers(VideoResourcePresenter instance) {
    // The null check runs first, so a missing presenter fails before any of the five providers is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run one at a time, so an exception from a later provider such as
    // viewManagerProvider leaves the earlier four fields already set.
    instance.playlistManager = playlistManagerProvider.get();
    instance.analitycsManager = analitycsManagerProvider.get();
    instance.isAdultManager = isAdultManagerProvider.get();
    instance.videoProgressManager = videoProgressManagerProvider.get();
    instance.viewManager = viewManagerProvider.get();
  }
}
