/*
 * Wraps a local video player and an optional remote cast player behind one Player, and makes queue
 * edits go through content plugins when the remote player is current. Every add, set and replace
 * override checks isCastSessionActive: when false it delegates straight to the base Player, and
 * otherwise it launches a coroutine on scope that expands the items through
 * resolveMediaItemsForCast and passes the result to the base method. switchToCast copies the local
 * queue to the remote player, and disconnectCast returns playback to the local player and ends the
 * cast session.
 */
package ru.renritec.player.cast.player

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.P_2
import androidx.media3.common.E_2
import androidx.media3.common.MediaItem
import androidx.media3.session.i_2

import com.google.android.gms.cast.framework.CastContext

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.internal.c_2

import r1.m_2

import ru.renritec.player.core.communicator.MediaControllerCommunicator
import ru.renritec.player.core.player.Player
import ru.renritec.player.core.plugin.PlayerPluginForService
import ru.renritec.player.core.plugin.PlayerPluginsManager
import ru.renritec.player.core.plugin.content.PlayerContentProviderPluginForService
import ru.renritec.player.core.plugin.content.canProvideContent

/**
 * internalPlayers lists videoPlayer first and remotePlayer second, and drops remotePlayer when it
 * is null, so index 0 is always the local player; isCastSessionActive and disconnectCast rely on
 * this order.
 */
internal class CastSupportPlayer(
    playerScope: c_2,
    playerCommunicator: MediaControllerCommunicator,
    val videoPlayer: i_2,
    val remotePlayer: m_2?,
    playerPlugins: LinkedHashSet<PlayerPluginForService>,
    playerServicePlugins: LinkedHashSet<PlayerPluginForService>,
) : Player(
    playerScope = playerScope,
    playerCommunicator = playerCommunicator,
    playerPlugins = playerPlugins,
    internalPlayers = *listOfNotNull<E_2>(videoPlayer, remotePlayer).toTypedArray(),
) {

    companion object {
        /**
         * Start index for setMediaItemAt, so casting starts at the first item of the resolved
         * list.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Starts false; castConnected exposes it to readers as a read-only StateFlow.
     */
    val castConnectedState = MutableStateFlow(false)
    val castConnected = castConnectedState.asStateFlow()

    /**
     * Every service plugin goes into plugins, and those that provide content also go into
     * contentPlugins, which resolveMediaItem searches.
     */
    val pluginsManager = PlayerPluginsManager(playerScope).apply {
        playerServicePlugins.forEach { plugin ->
            this.plugins.add(plugin)
            if (plugin is PlayerContentProviderPluginForService) {
                this.contentPlugins.add(plugin)
            }
        }
    }

    val castSessionListener = CastSessionListener(this)

    init {
        P_2.i.f.a(this)
    }

    /**
     * The first content plugin for which canProvideContent holds supplies the items and stops the
     * search; with no match the item passes through unchanged as a one-element list.
     */
    private suspend fun resolveMediaItem(mediaItem: MediaItem): List<MediaItem> {
        for (castPlugin in pluginsManager.contentPlugins) {
            if (canProvideContent(mediaItem, castPlugin)) {
                return castPlugin.provideMediaItems(mediaItem)
            }
        }
        return listOf(mediaItem)
    }

    /**
     * Resolves every item concurrently; awaitAll keeps the input order, so flatten puts each
     * item's expansion in its original place. For example, [A, B] where A expands to [A1, A2, A3]
     * and B has no plugin gives [A1, A2, A3, B].
     */
    private suspend fun resolveMediaItemList(mediaItems: List<MediaItem>): List<MediaItem> = coroutineScope {
        val deferredList = mediaItems
            .map { mediaItem ->
                async {
                    resolveMediaItem(mediaItem)
                }
            }
        deferredList
            .awaitAll()
            .flatten()
    }

    private suspend fun resolveMediaItemsForCast(mediaItems: List<MediaItem>): List<MediaItem> {
        // A single item is resolved directly without the extra coroutineScope and async.
        return if (mediaItems.size == 1) {
            resolveMediaItem(mediaItems.first())
        } else {
            resolveMediaItemList(mediaItems)
        }
    }

    /**
     * When remotePlayer is null, players holds only videoPlayer, so this is always false and every
     * override takes the local path.
     */
    private fun isCastSessionActive(): Boolean {
        // index 1 of the internal players is the remote (cast) player
        return playersHolder.players.indexOf(playersHolder.currentPlayer) == 1
    }

    override fun addMediaItems(index: Int, mediaItems: List<MediaItem>) {
        if (!isCastSessionActive()) {
            return super.addMediaItems(index, mediaItems)
        }

        // Returns before the queue changes; the base method runs only once resolution finishes.
        scope.launch {
            super.addMediaItems(index, resolveMediaItemsForCast(mediaItems))
        }
    }

    override fun addMediaItems(mediaItems: List<MediaItem>) {
        if (!isCastSessionActive()) {
            return super.addMediaItems(mediaItems)
        }

        scope.launch {
            super.addMediaItems(resolveMediaItemsForCast(mediaItems))
        }
    }

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: List<MediaItem>) {
        if (!isCastSessionActive()) {
            return super.replaceMediaItems(fromIndex, toIndex, mediaItems)
        }

        scope.launch {
            super.replaceMediaItems(fromIndex, toIndex, resolveMediaItemsForCast(mediaItems))
        }
    }

    override fun replaceMediaItem(mediaItem: MediaItem, index: Int) {
        if (!isCastSessionActive()) {
            return super.replaceMediaItem(mediaItem, index)
        }

        scope.launch {
            // Replaces the range [index, index + 1), so one item can become several. For example,
            // index 2 replaces only position 2 with the whole resolved list.
            super.replaceMediaItems(index, index + 1, resolveMediaItemsForCast(listOf(mediaItem)))
        }
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        if (!isCastSessionActive()) {
            return super.setMediaItem(mediaItem)
        }

        scope.launch {
            super.setMediaItems(resolveMediaItemsForCast(listOf(mediaItem)))
        }
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        if (!isCastSessionActive()) {
            return super.addMediaItem(mediaItem)
        }

        scope.launch {
            super.addMediaItems(resolveMediaItemsForCast(listOf(mediaItem)))
        }
    }

    override fun addMediaItem(mediaItem: MediaItem, index: Int) {
        if (!isCastSessionActive()) {
            return super.addMediaItem(mediaItem, index)
        }

        scope.launch {
            super.addMediaItems(index, resolveMediaItemsForCast(listOf(mediaItem)))
        }
    }

    override fun setMediaItemAndPlay(mediaItem: MediaItem) {
        if (!isCastSessionActive()) {
            return super.setMediaItemAndPlay(mediaItem)
        }

        scope.launch {
            // true is passed as resetPosition, the same flag the setMediaItems overload below
            // forwards.
            super.setMediaItems(resolveMediaItemsForCast(listOf(mediaItem)), true)
        }
    }

    override fun setMediaItemAt(mediaItem: MediaItem, startPositionMs: Long) {
        if (!isCastSessionActive()) {
            return super.setMediaItemAt(mediaItem, startPositionMs)
        }

        scope.launch {
            super.setMediaItems(
                resolveMediaItemsForCast(listOf(mediaItem)),
                DEFAULT_INDEX,
                startPositionMs
            )
        }
    }

    /**
     * The listener is set on the remote player only between onStart and onStop; onStop clears it.
     */
    override fun onStart(owner: LifecycleOwner) {
        remotePlayer?.l = castSessionListener
    }

    override fun onStop(owner: LifecycleOwner) {
        remotePlayer?.l = null
    }

    override fun release() {
        P_2.i.f.c(this)
    }

    override fun setMediaItems(mediaItems: List<MediaItem>) {
        if (!isCastSessionActive()) {
            return super.setMediaItems(mediaItems)
        }

        scope.launch {
            super.setMediaItems(resolveMediaItemsForCast(mediaItems))
        }
    }

    override fun setMediaItems(
        mediaItems: List<MediaItem>,
        resetPosition: Boolean
    ) {
        if (!isCastSessionActive()) {
            return super.setMediaItems(mediaItems, resetPosition)
        }

        scope.launch {
            super.setMediaItems(resolveMediaItemsForCast(mediaItems), resetPosition)
        }
    }

    override fun setMediaItems(
        mediaItems: List<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ) {
        if (!isCastSessionActive()) {
            return super.setMediaItems(mediaItems, startIndex, startPositionMs)
        }

        scope.launch {
            super.setMediaItems(
                resolveMediaItemsForCast(mediaItems),
                startIndex,
                startPositionMs
            )
        }
    }

    override fun disconnectCast() {
        // The remote player is stopped and index 0, the local video player, is selected before the
        // Cast session ends.
        super.disconnectCast()
        remotePlayer?.stop()
        selectPlayer(0)

        val sessionManager = CastContext.getSharedInstance()?.sessionManager
        // Passing true asks the Cast framework to stop casting on the receiver as well as to end
        // the session.
        sessionManager?.endCurrentSession(true)
    }

    fun switchToCast() {
        scope.launch {
            val items = mutableListOf<MediaItem>()
            // Copies the local queue in order by index, so the remote player receives the same
            // items before they are resolved.
            repeat(videoPlayer.mediaItemCount) { index ->
                items.add(videoPlayer.getMediaItemAt(index))
            }
            // The local index and position are passed on, so the remote player picks up where
            // local playback stood.
            remotePlayer?.setMediaItems(
                resolveMediaItemsForCast(items),
                videoPlayer.currentMediaItemIndex,
                videoPlayer.currentPosition
            )
            playWhenReady = true
            play()
            // The local player is stopped only after the remote player has its items and play()
            // has been called.
            videoPlayer.stop()
        }
    }

}
