/*
 * Builds the playlist content provider for a TV media session as a pair of plugins, one for the
 * client side and one for the service side. Each half is constructed from the dependencies passed
 * to this class. The playlist store goes only to the client half. The play options, feature
 * provider and events holder go only to the service half, and the progress manager is handed to
 * both.
 */
package ru.renritec.player.plugin.renritec.playlist

import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.playlist.player.service.RenritecTvPlaylistContentProviderPluginForService
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

/**
 * The TV variant reuses RenritecPlaylistPlayerContentProviderPlugin's identifier by delegation, so
 * both halves register under the same plugin id as the non-TV plugin.
 */
class RenritecTvPlaylistPlayerContentProviderPlugin(
    val playlistStore: PlaylistStore,
    val playOptionsProvider: PlayOptionsProvider,
    val playerProgressManager: RenritecPlayerProgressManager,
    val featureProvider: CoreFeatureProvider,
    val playerEventsHolder: RenritecPlayerEventsHolder,
) : MediaSessionPlayerPlugin,
    MediaSessionPlayerContentPluginIdentifier by RenritecPlaylistPlayerContentProviderPlugin.PluginIdentifier {

    /**
     * The client half is the shared one, created without an offline mode manager, and needs only
     * the store and progress manager.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin =
        RenritecPlaylistContentProviderPluginForClient(
            identifier = RenritecPlaylistPlayerContentProviderPlugin.PluginIdentifier,
            playlistStore = playlistStore,
            renritecPlayerProgressManager = playerProgressManager,
            offlineModeManager = null,
        )

    /**
     * Each call constructs a new service plugin over the same shared dependencies. Unlike the
     * client half, it takes no playlist store, and it is the only half that receives the play
     * options, feature provider and player events holder.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin =
        RenritecTvPlaylistContentProviderPluginForService(
            identifier = RenritecPlaylistPlayerContentProviderPlugin.PluginIdentifier,
            playOptionsProvider = playOptionsProvider,
            playerProgressManager = playerProgressManager,
            featureProvider = featureProvider,
            playerEventsHolder = playerEventsHolder,
        )
}
