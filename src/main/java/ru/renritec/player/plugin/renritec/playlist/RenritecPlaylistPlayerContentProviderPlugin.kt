/*
 * Serves as a media-session plugin factory that holds the shared dependencies and hands out a
 * service-side half and a client-side half of one playlist content plugin. The service half is
 * built with play options, downloads, progress, feature flags and player events. The client half
 * is built with the playlist store, progress manager and offline mode manager. Both halves, and
 * this plugin's own pluginId, use the same nested identifier object, so all three report one id.
 */
package ru.renritec.player.plugin.renritec.playlist

import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import java.io.Serializable
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.playlist.player.service.RenritecPlaylistContentProviderPluginForService
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

class RenritecPlaylistPlayerContentProviderPlugin(
    private val playlistStore: PlaylistStore,
    private val playOptionsProvider: PlayOptionsProvider,
    private val videoDownloadManager: RenritecVideoDownloadManager,
    private val playerProgressManager: RenritecPlayerProgressManager,
    private val featureProvider: FeatureProvider,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val offlineModeManager: OfflineModeManager
) : MediaSessionPlayerPlugin, MediaSessionPlayerContentPluginIdentifier {

    /**
     * One singleton identifier is passed to both halves and also backs pluginId, so the outer
     * plugin and its halves cannot disagree on the id.
     */
    private val pluginIdentifier = PluginIdentifier

    /**
     * Each call builds a new service-side half; it gets no playlist store or offline mode manager,
     * which only the client half receives.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin {
        return RenritecPlaylistContentProviderPluginForService(
            pluginIdentifier,
            playOptionsProvider,
            videoDownloadManager,
            playerProgressManager,
            featureProvider,
            playerEventsHolder,
        )
    }

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecPlaylistContentProviderPluginForClient(
            pluginIdentifier,
            playlistStore,
            playerProgressManager,
            offlineModeManager,
        )
    }

    override val pluginId: String
        get() = pluginIdentifier.pluginId

    /**
     * Serializable with a fixed serialVersionUID of zero; its pluginId is a constant string, so
     * every reference sees the same value.
     */
    object PluginIdentifier : MediaSessionPlayerContentPluginIdentifier, Serializable {
        override val pluginId = "RenritecPlaylistPlayerContentPlugin"

        private const val serialVersionUID: Long = 0L
    }
}
