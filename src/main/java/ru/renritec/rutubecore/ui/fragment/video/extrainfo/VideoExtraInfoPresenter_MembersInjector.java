/*
 * Sets three fields on a VideoExtraInfoPresenter: an Endpoint, a VideoChaptersManager and a
 * BroadcastChatScreenLogger. Each value comes from its own provider. injectMembers fetches the
 * values in a fixed order and hands each to a static setter, which callers can also invoke
 * separately. Every field is written directly from this class, so none can be private.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger;
import ru.renritec.rutubeapi.network.endpoint.Endpoint;
import ru.renritec.rutubecore.manager.videochapters.VideoChaptersManager;

public final class VideoExtraInfoPresenter_MembersInjector implements MembersInjector<VideoExtraInfoPresenter> {
  private final Provider<Endpoint> endpointProvider;

  private final Provider<VideoChaptersManager> videoChaptersManagerProvider;

  /**
   * Supplies the BroadcastChatScreenLogger that ends up in the presenter's
   * broadcastChatAnalyticsLogger field.
   */
  private final Provider<BroadcastChatScreenLogger> broadcastChatAnalyticsLoggerProvider;

  public VideoExtraInfoPresenter_MembersInjector(Provider<Endpoint> endpointProvider,
      Provider<VideoChaptersManager> videoChaptersManagerProvider,
      Provider<BroadcastChatScreenLogger> broadcastChatAnalyticsLoggerProvider) {
    this.endpointProvider = endpointProvider;
    this.videoChaptersManagerProvider = videoChaptersManagerProvider;
    this.broadcastChatAnalyticsLoggerProvider = broadcastChatAnalyticsLoggerProvider;
  }

  @Override
  public void injectMembers(VideoExtraInfoPresenter instance) {
    // Assignments run in order endpoint, chapters manager, logger; a provider that throws leaves
    // the earlier fields set and the later ones untouched.
    injectEndpoint(instance, endpointProvider.get());
    injectVideoChaptersManager(instance, videoChaptersManagerProvider.get());
    injectBroadcastChatAnalyticsLogger(instance, broadcastChatAnalyticsLoggerProvider.get());
  }

  public static void injectEndpoint(VideoExtraInfoPresenter instance, Endpoint endpoint) {
    instance.endpoint = endpoint;
  }

  public static void injectVideoChaptersManager(VideoExtraInfoPresenter instance,
      VideoChaptersManager videoChaptersManager) {
    instance.videoChaptersManager = videoChaptersManager;
  }

  public static void injectBroadcastChatAnalyticsLogger(VideoExtraInfoPresenter instance,
      BroadcastChatScreenLogger broadcastChatAnalyticsLogger) {
    instance.broadcastChatAnalyticsLogger = broadcastChatAnalyticsLogger;
  }
}
