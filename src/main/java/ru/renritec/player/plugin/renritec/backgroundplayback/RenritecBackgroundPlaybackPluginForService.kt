/*
 * A service plugin that handles the media session's playback resumption request. Rather than
 * restoring earlier playback, it records an exception to Crashlytics and returns an
 * already-completed future holding one stub item that starts at index 0, position 0.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback

import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import mediaitems.toMediaItem
import ru.renritec.player.playoptionsprovider.PlayOptions
import serviceplugin.ServicePlugin

class RenritecBackgroundPlaybackPluginForService : ServicePlugin() {
    /**
     * Carries no message or cause; its type alone marks these reports in crash logs.
     */
    class PlaybackResumptionException : Exception()

    /**
     * Resolved on the first resumption request, not when the plugin is created.
     */
    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

    // Resumption is reported and answered with a placeholder "unavailable" item.
    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        crashlytics.recordException(PlaybackResumptionException())
        val mediaItem = PlayOptions.Stub(
            "playback_resumption_stub",
            477,
            listOf(
                PlayOptions.Stub.OptionsLanguage(
                    "Видео недоступно",
                    22
                )
            )
        ).toMediaItem("playback_resumption_stub")
        // An immediate future means the session receives the stub without waiting on any async
        // work.
        return Futures.immediateFuture(
            MediaSession.MediaItemsWithStartPosition(listOf(mediaItem), 0, 0L)
        )
    }
}
