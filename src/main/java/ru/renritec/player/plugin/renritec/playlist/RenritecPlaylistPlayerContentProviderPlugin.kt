package ru.renritec.player.plugin.renritec.playlist

import playerplugin.BasePlayerPlugin
import playerplugin.ServicePlayerPlugin
import pluginprovider.PlayerPluginProvider
import pluginidentity.PluginIdentifiable
import java.io.Serializable
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import features.FeatureProvider
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.playlist.player.service.RenritecPlaylistContentProviderPluginForService
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

/**
 * Builds a service-side and a client-side plugin that share one identifier. The service side gets
 * play options, downloads, features and player events; the client side gets the playlist store and
 * offline mode.
 */
class RenritecPlaylistPlayerContentProviderPlugin(
    private val playlistStore: PlaylistStore,
    private val playOptionsProvider: PlayOptionsProvider,
    private val videoDownloadManager: RenritecVideoDownloadManager,
    private val playerProgressManager: RenritecPlayerProgressManager,
    private val featureProvider: FeatureProvider,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val offlineModeManager: OfflineModeManager
) : PlayerPluginProvider, PluginIdentifiable {

    /**
     * Both created plugins receive this same object, so each reports the same plugin id as this
     * provider.
     */
    private val pluginIdentifier = PluginIdentifier

    override fun createServicePlugin(): ServicePlayerPlugin {
        return RenritecPlaylistContentProviderPluginForService(
            pluginIdentifier,
            playOptionsProvider,
            videoDownloadManager,
            playerProgressManager,
            featureProvider,
            playerEventsHolder,
        )
    }

    override fun createClientPlugin(): BasePlayerPlugin {
        return RenritecPlaylistContentProviderPluginForClient(
            pluginIdentifier,
            playlistStore,
            playerProgressManager,
            offlineModeManager,
        )
    }

    override fun getPluginId(): String {
        return pluginIdentifier.getPluginId()
    }

    /**
     * A Serializable object with a fixed serialVersionUID, so the identifier can be serialized
     * with a stable class version.
     */
    object PluginIdentifier : PluginIdentifiable, Serializable {
        override fun getPluginId() = "RenritecPlaylistPlayerContentPlugin"

        private const val serialVersionUID: Long = 0L
    }
}
