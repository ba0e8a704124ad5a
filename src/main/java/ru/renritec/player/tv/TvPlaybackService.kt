/*
 * Runs the Android TV version of the media-session playback service. Most collaborators come from
 * Koin through lazy inject delegates, so each one is resolved on its first use. The audio
 * watermark processor is the exception: it is built while the service object is constructed, using
 * keys from the watermark config. The init block then wires up the session callbacks and starts
 * following the app's content state for autoplay. Notification updates go through only when a
 * feature flag allows them, and removing the task releases the notification controller before the
 * base class handles it.
 */
package ru.renritec.player.tv

import ru.renritec.player.audio_watermarker.AudioWatermarkAudioProcessor
import ru.renritec.player.mediasession.PlaybackService
import android.content.Intent
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSession
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import coil.ImageLoader
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider as SettingsStore
import ru.renritec.player.mediasession.MediaSessionPlayer as MediaSessionController
import ru.renritec.player.tv.watermarks.TvPlayerWatermarker as AudioWatermarkConfig
import unnamed.AdsManager
import unnamed.AppGraph
import unnamed.AutoplayContinuation
import unnamed.ConfigProvider
import unnamed.DownloadManager
import unnamed.InitResultListener
import unnamed.NetworkMonitor
import unnamed.NotificationController
import unnamed.OnTrackPlaybackStateAnalyticsTrackerFactory
import unnamed.PlaybackConfig
import unnamed.PlaybackHistory
import unnamed.PlaybackTrackingCoordinator
import unnamed.PlayerOverlayDataProvider
import unnamed.RenritecHlsContentCache
import unnamed.ServiceSetupAction
import unnamed.SessionRepository
import unnamed.StopwatchBasedPlaybackAnalytics
import unnamed.launchSynced

@UnstableApi
class TvPlaybackService : PlaybackService(), KoinComponent {

    private val mediaSessionController by inject<MediaSessionController>()

    // Notification updates on TV are gated by a feature flag
    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        // When the flag is off, no notification update happens at all. When it is on, the base
        // update always runs with startInForegroundRequired set to true, whatever the caller
        // passed.
        if (featureToggles.isAndroidTvNotificationUpdateEnabled) {
            super.onUpdateNotification(session, true)
        }
    }
    private val notificationController by inject<NotificationController>()
    private val audioConfig by inject<AudioWatermarkConfig>()
    private val playerStateHolder2 by inject<PlayerOverlayDataProvider>()
    private val analyticsTracker by inject<OnTrackPlaybackStateAnalyticsTrackerFactory>()
    private val downloadManager by inject<DownloadManager>()
    private val sessionRepository by inject<SessionRepository>()
    private val authorizationManager by inject<AuthorizationManager>()
    private val settingsStore by inject<SettingsStore>()
    private val networkMonitor by inject<NetworkMonitor>()
    private val featureToggles by inject<CoreFeatureProvider>()
    private val imageLoader by inject<ImageLoader>()
    private val playbackHistory by inject<PlaybackHistory>()
    private val adsManager by inject<AdsManager>()
    private val trackingCoordinator by inject<PlaybackTrackingCoordinator>()
    private val contentCache by inject<RenritecHlsContentCache>()
    private val playbackAnalytics by inject<StopwatchBasedPlaybackAnalytics>()
    /**
     * Building this reads audioConfig, so the watermark config is resolved from Koin during
     * construction rather than lazily. Property initializers and the init block run in declaration
     * order, so this processor already exists when init runs.
     */
    internal val audioWatermarkProcessor =
        AudioWatermarkAudioProcessor(
            audioConfig.apiKey,
            audioConfig.contentKey,
            InitResultListener(this),
        )
    private val configProvider by inject<ConfigProvider<PlaybackConfig.Config>>()

    init {
        // This runs in the constructor, which is before Android calls the service's onCreate.
        ServiceSetupAction(this, 5.toByte()).invoke(sessionCallbacks)
        // The collection is launched on the service scope, so it lasts only as long as that scope.
        // Each run passes the overlay data provider to AutoplayContinuation.
        AppGraph.contentState.flow.launchSynced(scope) {
            AutoplayContinuation.onPlaybackStateActive(playerStateHolder2)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        notificationController.release()
        super.onTaskRemoved(rootIntent)
    }
}
