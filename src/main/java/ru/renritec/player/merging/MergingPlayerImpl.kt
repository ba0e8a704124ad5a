/*
 * Wraps the player of the currently selected target so that callers see one Media3 Player while
 * targets, plugins and listeners react to what is done with it. Calls that change media items are
 * reported to the plugins manager first and then passed to the forwarded player. Seeks re-prepare
 * the player when it was prepared before the seek. A forced buffering flag from the buffering
 * state holder overrides the loading, error and playback state reported to callers. The init block
 * fixes the setup order, and release cancels the shared coroutine scope and detaches the helpers.
 */
package ru.renritec.player.merging

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.delegates.ProgressUpdaterDelegate
import ru.renritec.player.core.delegates.VideoAspectRatioDelegate
import ru.renritec.player.core.players.MutableForwardingPlayer
import ru.renritec.player.merging.exceptions.MergingPlayerException
import ru.renritec.player.merging.listener.PlayerListenersManager
import ru.renritec.player.merging.listener.helpers.PlayerBufferingStateHolder
import ru.renritec.player.merging.listener.helpers.PlayerExceptionStateHolder
import ru.renritec.player.merging.listener.helpers.PlayerPrepareStateHolder
import ru.renritec.player.merging.plugins.MergingPlayerPluginsManager
import ru.renritec.player.merging.targets.PlayerTarget
import ru.renritec.player.merging.targets.PlayerTargetsManager

/**
 * The base class starts forwarding to the player held in the targets manager's current state at
 * construction time, with the listener manager as its listener. isRatioAndProgressUpdaterEnabled
 * is read only in init, to decide whether the progress and aspect-ratio delegates observe this
 * player.
 */
@Suppress("TooManyFunctions")
internal class MergingPlayerImpl(
    val context: Context,
    private val playerScope: CoroutineScope,
    private val targetsManager: PlayerTargetsManager,
    private val pluginsManager: MergingPlayerPluginsManager,
    private val prepareStateHolder: PlayerPrepareStateHolder,
    private val exceptionStateHolder: PlayerExceptionStateHolder,
    private val playerListenerManager: PlayerListenersManager,
    private val bufferingStateHolder: PlayerBufferingStateHolder,
    private val attachedLifecycleOwner: LifecycleOwner,
    private val isRatioAndProgressUpdaterEnabled: Boolean,
) : MutableForwardingPlayer(
        targetsManager.currentTargetState.value.player,
        playerListenerManager,
    ),
    MergingPlayer {

    override val scope get() = playerScope
    override val targets get() = targetsManager.targets
    /**
     * Returns whatever the forwarding base currently points at, not a value read from
     * selectedTarget.
     */
    override val selectedPlayer: Player get() = forwardedPlayer
    override val selectedTarget: PlayerTarget<*> get() = targetsManager.currentTarget
    /**
     * Exposes this wrapper rather than the raw target player, so users go through the overrides
     * below.
     */
    override val player: Player get() = this

    private val progressUpdaterDelegate = ProgressUpdaterDelegate()
    private val videoAspectRatioDelegate = VideoAspectRatioDelegate()

    /**
     * Uses the default implementation declared in MergingPlayer unchanged.
     */
    override fun getPlayerTargetByTag(tag: String) = super<MergingPlayer>.getPlayerTargetByTag(tag)

    override fun selectPlayer(tag: String) {
        targetsManager.selectPlayer(tag)
    }

    override fun selectPlayer(index: Int) {
        targetsManager.selectPlayer(index)
    }

    override fun reloadCurrentPlayer(forceReload: Boolean) {
        targetsManager.reloadCurrentPlayer(forceReload)
    }

    /**
     * Each target state is mapped to PlayerInfo in playerScope. Eager sharing starts collecting at
     * construction, so the value stays current even with no collectors. It is null only until the
     * first mapping and stops updating once release cancels the scope.
     */
    override val currentPlayerInfo: StateFlow<PlaybackProvider.PlayerInfo?> = targetsManager.currentTargetState
        .map { it.toPlayerInfo() }
        .stateIn(
            scope = playerScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    /**
     * Emits only if the delegate was attached in init, which depends on
     * isRatioAndProgressUpdaterEnabled.
     */
    override val progressStateChanged: Flow<Unit> = progressUpdaterDelegate.progressUpdater

    override val videoAspectRatio: StateFlow<Float> = videoAspectRatioDelegate.aspectRatioAsStateFlow

    /**
     * Order matters: the delegates attach first, and the listener manager is told the player
     * exists before the targets manager and plugins bind to this instance. invalidate runs last,
     * after every part is wired.
     */
    init {
        if (isRatioAndProgressUpdaterEnabled) {
            progressUpdaterDelegate.attach(this)
            videoAspectRatioDelegate.attach(this)
        }

        playerListenerManager.onPlayerInitialized()
        targetsManager.attachToPlayer(this)
        pluginsManager.initialize(this)
        playerListenerManager.invalidate()
    }

    private val isForcedLoadingStateEnabled: Boolean
        get() = bufferingStateHolder.isForcedBufferingEnabled

    /**
     * Определяет состояние загрузки видео.
     *
     * Возвращает true, если:
     * - включен режим принудительной загрузки (isForcedLoadingStateEnabled),
     * или
     * - базовый плеер сообщает о загрузке (super.isLoading()).
     */
    override fun isLoading(): Boolean {
        return if (isForcedLoadingStateEnabled) {
            true
        } else {
            super.isLoading()
        }
    }

    override fun getPlayerError(): PlaybackException? {
        return when {
            // приоритет у ошибки, переданной в PlayerExceptionStateHolder
            exceptionStateHolder.hasException -> exceptionStateHolder.exception
            // не выдаем ошибку, если запущен режим принудительной загрузки
            isForcedLoadingStateEnabled -> null
            // выдаем ошибку из плеера
            else -> super.getPlayerError()
        }
    }

    override fun getPlaybackState(): Int {
        return if (isForcedLoadingStateEnabled) {
            // Matches isLoading and getPlayerError: while forced buffering is on, callers see
            // buffering, loading and no error, unless an error was put in the exception holder.
            Player.STATE_BUFFERING
        } else {
            super.getPlaybackState()
        }
    }

    /**
     * Collects items from the selected player for an error message. toIndex is clamped to the last
     * index: with 3 items and the range 1..5 the clamp gives 2, so items 1 and 2 are returned. An
     * empty playlist clamps to -1, which yields an empty list. Any exception also yields an empty
     * list, so this never throws.
     */
    private fun getMediaItems(fromIndex: Int, toIndex: Int): List<MediaItem> {
        return runCatching {
            val targetIndex = min(toIndex, selectedPlayer.mediaItemCount - 1)
            if (fromIndex > targetIndex) {
                emptyList()
            } else {
                (fromIndex..targetIndex).map {
                    selectedPlayer.getMediaItemAt(it)
                }
            }
        }
            .getOrDefault(emptyList())
    }

    /**
     * Plugins are notified before the item reaches the forwarded player, and the same holds for
     * every set, add and replace overload below.
     */
    override fun setMediaItem(mediaItem: MediaItem) {
        pluginsManager.handleOnSetMediaItems(listOf(mediaItem))
        super.setMediaItem(mediaItem)
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        pluginsManager.handleOnSetMediaItems(listOf(mediaItem))
        super.setMediaItem(mediaItem, resetPosition)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        pluginsManager.handleOnSetMediaItems(listOf(mediaItem))
        super.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItems(mediaItems: List<MediaItem>, resetPosition: Boolean) {
        pluginsManager.handleOnSetMediaItems(mediaItems)
        super.setMediaItems(mediaItems, resetPosition)
    }

    override fun setMediaItems(mediaItems: List<MediaItem>, startIndex: Int, startPositionMs: Long) {
        pluginsManager.handleOnSetMediaItems(mediaItems)
        super.setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    /**
     * Only the items go to the plugins, not the insertion position.
     */
    override fun addMediaItems(mediaItems: List<MediaItem>) {
        pluginsManager.handleOnAddMediaItems(mediaItems)
        super.addMediaItems(mediaItems)
    }

    override fun addMediaItems(index: Int, mediaItems: List<MediaItem>) {
        pluginsManager.handleOnAddMediaItems(mediaItems)
        super.addMediaItems(index, mediaItems)
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        // A single replacement is reported to the plugins as the range index..index.
        pluginsManager.handleOnReplaceMediaItems(
            fromIndex = index,
            toIndex = index,
            mediaItems = listOf(mediaItem),
        )
        super.replaceMediaItem(index, mediaItem)
    }

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: List<MediaItem>) {
        pluginsManager.handleOnReplaceMediaItems(fromIndex, toIndex, mediaItems)
        super.replaceMediaItems(fromIndex, toIndex, mediaItems)
    }

    override fun removeMediaItem(index: Int) {
        // A single removal is reported to the plugins with the same value as both bounds.
        pluginsManager.handleOnRemoveMediaItems(index, index)
        super.removeMediaItem(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        // The items are captured before removal because afterwards they can no longer be read for
        // the error message.
        val mediaItemInfo = getMediaItems(
            fromIndex,
            toIndex,
        )
        // Both the plugin notification and the removal run inside runCatching. Any failure in
        // either is rethrown as MergingPlayerException, which carries the range, the captured
        // items' metadata extras and the original cause.
        runCatching {
            pluginsManager.handleOnRemoveMediaItems(fromIndex, toIndex)
            super.removeMediaItems(fromIndex, toIndex)
        }.onFailure {
            throw MergingPlayerException(
                "removeMediaItems error index = ($fromIndex, $toIndex) bundle = " +
                    "${mediaItemInfo.map { it.mediaMetadata.extras }}",
                it,
            )
        }
    }

    override fun seekToNext() {
        // The prepare state is read before the seek, so the re-prepare depends on how the player
        // stood beforehand. prepare() is this class's override, so it also initializes the current
        // target and notifies the listener manager. The seek overloads below follow the same
        // pattern.
        val isPlayerPrepare = prepareStateHolder.isPlayerPrepare
        super.seekToNext()
        if (isPlayerPrepare) prepare()
    }

    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        val isPlayerPrepare = prepareStateHolder.isPlayerPrepare
        super.seekToDefaultPosition(mediaItemIndex)
        if (isPlayerPrepare) prepare()
    }

    override fun seekToNextMediaItem() {
        val isPlayerPrepare = prepareStateHolder.isPlayerPrepare
        super.seekToNextMediaItem()
        if (isPlayerPrepare) prepare()
    }

    override fun seekToPreviousMediaItem() {
        val isPlayerPrepare = prepareStateHolder.isPlayerPrepare
        super.seekToPreviousMediaItem()
        if (isPlayerPrepare) prepare()
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        val isPlayerPrepare = prepareStateHolder.isPlayerPrepare
        super.seekTo(mediaItemIndex, positionMs)
        if (isPlayerPrepare) prepare()
    }

    override fun clearMediaItems() {
        // Plugins hear about the clear before the forwarded player empties its playlist.
        pluginsManager.handleClearMediaItems()
        super.clearMediaItems()
    }

    override fun stop() {
        // The listener manager is notified before the forwarded player stops.
        playerListenerManager.handleStop()
        super.stop()
    }

    override fun prepare() {
        // The current target is initialized and listeners are notified before the forwarded
        // player's prepare runs.
        targetsManager.currentTarget.initialize()
        playerListenerManager.handlePrepare()
        super.prepare()
    }

    override fun release() {
        // Cancelling playerScope also ends the stateIn collection behind currentPlayerInfo and any
        // other work launched in that scope.
        playerScope.cancel()
        progressUpdaterDelegate.detach()
        videoAspectRatioDelegate.detach()
        // Resets the listener manager after the delegates are detached.
        playerListenerManager.reset()
    }

    /**
     * Initialized is matched by type and the other statuses by equality. NotInitialized is
     * reported as Initializing, so callers cannot tell those two statuses apart.
     */
    private fun PlayerTargetsManager.PlayerTargetState.toPlayerInfo() = PlaybackProvider.PlayerInfo(
        tag = target.tag,
        index = targetIndex,
        playerState = when (targetState) {
            is PlayerTarget.Status.Initialized -> {
                PlaybackProvider.PlayerInfo.PlayerState.Initialized
            }

            PlayerTarget.Status.Initializing -> {
                PlaybackProvider.PlayerInfo.PlayerState.Initializing
            }

            PlayerTarget.Status.InitializeFailed -> {
                PlaybackProvider.PlayerInfo.PlayerState.InitializedFailed
            }

            PlayerTarget.Status.InitializingNotAvailable -> {
                PlaybackProvider.PlayerInfo.PlayerState.NotAvailable
            }

            PlayerTarget.Status.NotInitialized -> {
                PlaybackProvider.PlayerInfo.PlayerState.Initializing
            }
        },
    )
}
