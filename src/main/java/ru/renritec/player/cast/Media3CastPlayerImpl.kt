/*
 * Bridges a Cast receiver, reached through RemoteMediaClient, to the Media3 Player interface. It
 * keeps its own playlist in CastMediaQueue and its own current index in playerWindowIndex, and
 * hands each piece of player state to one of ten managers that receive this object as their
 * PlaybackManagersOwner. Playlist edits change the local queue, rebuild the timeline and progress,
 * compare snapshots taken before and after, queue Player events and flush them in one batch.
 * Remote status, progress and session callbacks arrive through StatusListener and either resync
 * the managers or start a repeat or an automatic move to the next item. Load and seek requests
 * raise pending counters that their result callbacks lower, and a full refresh runs only when a
 * counter drops back to zero.
 */
package ru.renritec.player.cast

import android.content.Context
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import ru.renritec.player.cast.converter.MediaInfoConverter
import ru.renritec.player.cast.managers.PlaybackDeviceInfoManager
import ru.renritec.player.cast.managers.PlaybackExceptionManager
import ru.renritec.player.cast.managers.PlaybackMetadataManager
import ru.renritec.player.cast.managers.PlaybackParametersManager
import ru.renritec.player.cast.managers.PlaybackProgressManager
import ru.renritec.player.cast.managers.PlaybackSeekManager
import ru.renritec.player.cast.managers.PlaybackStateManager
import ru.renritec.player.cast.managers.PlaybackTimelineManager
import ru.renritec.player.cast.managers.PlaybackTracksManager
import ru.renritec.player.cast.managers.PlaybackTransitionManager
import ru.renritec.player.cast.managers.base.PlaybackManagersOwner
import ru.renritec.player.cast.queue.CastMediaItem
import ru.renritec.player.cast.queue.CastMediaQueue
import ru.renritec.player.cast.utils.CastPlayerLogger
import ru.renritec.player.cast.utils.CastSessionObserver
import ru.renritec.player.cast.utils.PlayerCommands
import ru.renritec.player.cast.utils.PlayerEventsSender
import ru.renritec.player.cast.utils.getCurrentPositionInfoOrEmpty
import ru.renritec.player.core.players.ImprovedBasePlayer

/**
 * The seek increments and maxSeekToPreviousPositionMs go straight to ImprovedBasePlayer, converter
 * is exposed as mediaInfoConverter, and skippingMediaResolvers and castContext are exposed through
 * the owner interface.
 */
@OptIn(UnstableApi::class)
internal class Media3CastPlayerImpl(
    private val context: Context,
    override val castContext: CastContext,
    private val converter: MediaInfoConverter,
    mediaProgressProvider: Media3CastPlayer.MediaProgressProvider?,
    override val skippingMediaResolvers: Set<Media3CastPlayer.SkippingMediaResolver>,
    seekBackIncrementMs: Long,
    seekForwardIncrementMs: Long,
    maxSeekToPreviousPositionMs: Long
) : ImprovedBasePlayer(seekBackIncrementMs, seekForwardIncrementMs, maxSeekToPreviousPositionMs),
    Media3CastPlayer,
    PlaybackManagersOwner {

    /**
     * The getter returns null on every read, whatever was passed to the constructor.
     */
    override val progressProvider: Media3CastPlayer.MediaProgressProvider?
        get() = null

    /**
     * Shuffle is never reported as enabled, and setShuffleModeEnabled ignores its argument, so
     * play order is always queue order.
     */
    override fun getShuffleModeEnabled(): Boolean = false

    /**
     * Only setupRemoteMediaClient assigns this, and it is null while no cast session is active.
     * Remote commands such as play, pause and stop use a safe call on it, so they do nothing when
     * it is null.
     */
    override var remoteMediaClient: RemoteMediaClient? = null
        private set

    /**
     * Index into castMediaQueue of the current item. It is tracked locally rather than read from
     * the receiver, and is changed by playlist edits, seeks and automatic transitions. It is reset
     * to 0 whenever the queue is cleared or emptied.
     */
    private var playerWindowIndex: Int = 0

    override fun getCurrentMediaItemIndex(): Int = playerWindowIndex
    /**
     * True while a seek started by startRemoteSeekTo still has no result; the counter behind it is
     * lowered in that method's callback.
     */
    override fun hasPendingSeek(): Boolean = playbackSeekManager.isPendingSeeking
    /**
     * True while a load or stop started by startRemotePlayContent still has no result. This also
     * keeps updateInternalStateOrStartAutoTransition from treating the old item as finished while
     * the new one is loading.
     */
    override fun hasPendingTransition(): Boolean = playbackTransitionManager.isPendingTransition

    override val playerCommands: PlayerCommands
    override val castMediaQueue: CastMediaQueue
    override val playerEventsSender: PlayerEventsSender
    override val mediaInfoConverter: MediaInfoConverter
        get() = converter
    /**
     * Derived from the constructor context on every read, so managers never hold an activity
     * context through the owner.
     */
    override val applicationContext: Context
        get() = context.applicationContext

    /**
     * A single object serves as the remote media client callback, the progress listener and the
     * session observer, so it is both registered and unregistered under all of these roles.
     */
    private val statusListener: StatusListener
    /**
     * Each entry is told about availability each time setupRemoteMediaClient swaps the client.
     * Because this is a set, adding the same listener twice notifies it only once.
     */
    private val availabilityListeners: MutableSet<SessionAvailabilityListener>

    private val playbackSeekManager: PlaybackSeekManager
    private val playbackStateManager: PlaybackStateManager
    private val playbackTracksManager: PlaybackTracksManager
    private val playbackTimelineManager: PlaybackTimelineManager
    private val playbackMetadataManager: PlaybackMetadataManager
    private val playbackProgressManager: PlaybackProgressManager
    private val playbackExceptionManager: PlaybackExceptionManager
    private val playbackDeviceInfoManager: PlaybackDeviceInfoManager
    private val playbackTransitionManager: PlaybackTransitionManager
    private val playbackParametersManager: PlaybackParametersManager

    /**
     * The queue, commands and event sender are built before any manager is initialized with this,
     * so they already exist if a manager reads them through the owner. All managers are assigned
     * before the session listener is registered and the first sync runs, because those steps can
     * call back into them.
     */
    init {
        castMediaQueue = CastMediaQueue(converter)
        playerCommands = PlayerCommands(this)
        playerEventsSender = PlayerEventsSender(this, playerCommands)
        statusListener = StatusListener()
        availabilityListeners = mutableSetOf()

        playbackSeekManager = PlaybackSeekManager().also {
            it.initialize(this)
        }
        playbackStateManager = PlaybackStateManager().also {
            it.initialize(this)
        }
        playbackTracksManager = PlaybackTracksManager().also {
            it.initialize(this)
        }
        playbackTimelineManager = PlaybackTimelineManager().also {
            it.initialize(this)
        }
        playbackMetadataManager = PlaybackMetadataManager().also {
            it.initialize(this)
        }
        playbackProgressManager = PlaybackProgressManager().also {
            it.initialize(this)
        }
        playbackExceptionManager = PlaybackExceptionManager().also {
            it.initialize(this)
        }
        playbackDeviceInfoManager = PlaybackDeviceInfoManager().also {
            it.initialize(this)
        }
        playbackTransitionManager = PlaybackTransitionManager().also {
            it.initialize(this)
        }
        playbackParametersManager = PlaybackParametersManager().also {
            it.initialize(this)
        }

        // Registers for session changes and adopts the client of a session that is already
        // running. With no current session the argument is null, which matches the initial field
        // value, so setupRemoteMediaClient returns immediately.
        castContext.sessionManager.apply {
            addSessionManagerListener(statusListener, CastSession::class.java)
            setupRemoteMediaClient(currentCastSession?.remoteMediaClient)
        }
        // The first state sync. When no player is available it only flushes queued events.
        updateInternalStateOrStartAutoTransition()

        CastPlayerLogger.log("init Media3CastPlayer")
    }

    /**
     * Loads queueItem on the receiver, or stops the receiver if any skipping resolver matches the
     * item. The default C.TIME_UNSET start position is passed to resolveActualPositionMs, which
     * gives the position actually sent. With no client it returns before touching the pending
     * counter.
     */
    private fun startRemotePlayContent(queueItem: CastMediaItem, startPositionMs: Long = C.TIME_UNSET) {
        val serialStartPositionMs = playbackProgressManager.resolveActualPositionMs(queueItem, startPositionMs)
        val client = playbackTransitionManager.player.remoteMediaClient ?: return
        val loadOptions = MediaLoadOptions.Builder().setPlayPosition(serialStartPositionMs).build()
        // Raised before the request so that hasPendingTransition is already true when the
        // receiver's next status update arrives.
        playbackTransitionManager.pendingTransitionCount += 1
        // skipped media is not loaded, the receiver is stopped instead
        val result = if (playbackTransitionManager.skippingMediaResolvers.any { resolver -> resolver.isSkipping(queueItem.mediaItem) }) {
            client.stop()
        } else {
            client.load(queueItem.mediaInfo, loadOptions)
        }
        // A failed status is only logged, and the counter is lowered either way. REPLACED means a
        // newer request took over, so it is not logged as a failure. With two overlapping loads,
        // the first callback takes the count from 2 to 1 and skips the refresh, and only the
        // second refreshes state.
        result.setResultCallback(ResultCallback<RemoteMediaClient.MediaChannelResult> { channelResult ->
            val statusCode = channelResult.status.statusCode
            if (statusCode != CastStatusCodes.SUCCESS && statusCode != CastStatusCodes.REPLACED) {
                CastPlayerLogger.logStatusCodeWithMessage("Transition failed", statusCode)
            }
            playbackTransitionManager.pendingTransitionCount -= 1
            if (playbackTransitionManager.pendingTransitionCount == 0) {
                updateInternalStateAndNotifyIfChanged()
            }
        })
    }

    /**
     * Seeks within the current item. It returns silently if the queue has no item at
     * playerWindowIndex or if there is no client.
     */
    private fun startRemoteSeekTo(seekPositionMs: Long) {
        val currentItem = castMediaQueue.get(index = playerWindowIndex) ?: return
        val serialSeekPositionMs = playbackProgressManager.resolveActualPositionMs(currentItem, seekPositionMs)
        val client = playbackSeekManager.player.remoteMediaClient ?: return
        val seekOptions = MediaSeekOptions.Builder().setPosition(serialSeekPositionMs).build()
        playbackSeekManager.pendingSeekCount += 1
        // Lets getCurrentPosition report the target while the seek is in flight. For example,
        // seeks to 10000 and then 20000 ms give count 2 and position 20000. The first callback
        // leaves count 1 and position 20000, and the second resets the position to TIME_UNSET and
        // refreshes.
        playbackSeekManager.pendingSeekPositionMs = serialSeekPositionMs
        client.seek(seekOptions).setResultCallback(ResultCallback<RemoteMediaClient.MediaChannelResult> { channelResult ->
            val statusCode = channelResult.status.statusCode
            if (statusCode != CastStatusCodes.SUCCESS && statusCode != CastStatusCodes.REPLACED) {
                CastPlayerLogger.logStatusCodeWithMessage("Seek failed", statusCode)
            }
            playbackSeekManager.pendingSeekCount -= 1
            if (playbackSeekManager.pendingSeekCount == 0) {
                playbackSeekManager.pendingSeekPositionMs = C.TIME_UNSET
                updateInternalStateAndNotifyIfChanged()
            }
        })
    }

    /**
     * The listener is told about availability only on the next client swap. A session that was
     * already active when it was added does not trigger an immediate callback.
     */
    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener) {
        availabilityListeners.add(listener)
    }

    // get player state
    override fun getAvailableCommands(): Player.Commands = playerCommands.availableCommands
    /**
     * Each state getter forwards to the manager that owns that piece of state and does not query
     * the receiver.
     */
    override fun getCurrentTimeline(): Timeline = playbackTimelineManager.timeline
    override fun getCurrentTracks(): Tracks = playbackTracksManager.tracks
    override fun getDeviceInfo(): DeviceInfo = playbackDeviceInfoManager.deviceInfo
    override fun getMediaMetadata(): MediaMetadata = playbackMetadataManager.getMetadata()
    override fun getPlaylistMetadata(): MediaMetadata = playbackMetadataManager.getPlaylistMetadata()
    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        playbackMetadataManager.setPlaylistMetadata(mediaMetadata)
    }

    override fun getPlayWhenReady(): Boolean = playbackStateManager.playWhenReady
    override fun getPlaybackState(): Int = playbackStateManager.playbackState

    override fun getPlaybackParameters(): PlaybackParameters = playbackParametersManager.getPlaybackParameters()
    override fun getPlayerError(): PlaybackException? = playbackExceptionManager.playbackException

    /**
     * A pending seek target takes priority, so the reported position does not fall back to stale
     * receiver progress before the seek completes.
     */
    override fun getCurrentPosition(): Long =
        playbackSeekManager.pendingSeekPositionMsIfExist ?: playbackProgressManager.getCurrentContentPosition()
    /**
     * The duration comes from contentDuration in the base class.
     */
    override fun getDuration(): Long = contentDuration

    override fun getRepeatMode(): Int = playbackTransitionManager.repeatMode

    override fun setRepeatMode(repeatMode: Int) {
        playbackTransitionManager.setRepeatMode(repeatMode)
    }

    // state updates
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) {
        // With no available player or an empty list, this behaves as clearMediaItems. Otherwise it
        // follows the same pattern as the other playlist edits: snapshot, mutate, rebuild,
        // compare, refresh managers, queue events, flush once.
        if (!isPlayerAvailable() || mediaItems.isEmpty()) {
            clearMediaItems()
            return
        }
        val timelineBefore = currentTimeline
        val windowIndexBefore = currentMediaItemIndex
        val positionInfoBefore = getCurrentPositionInfoOrEmpty(period, window)
        // Stops the receiver and clears isPrepared, so the new current item is sent only when
        // prepare is called later.
        stop()
        castMediaQueue.setMediaItems(mediaItems = mediaItems)
        // Clamps startIndex; for example C.INDEX_UNSET (-1) becomes 0.
        playerWindowIndex = startIndex.coerceIn(0, castMediaQueue.size)
        val currentItem = castMediaQueue.getItems()[playerWindowIndex]
        // Records the requested start position against the chosen item in the progress manager.
        playbackProgressManager.setProgressForItem(
            item = currentItem,
            startPositionMs = startPositionMs
        )
        // Rebuilt without notifying, so that this method can queue the timeline event itself from
        // the comparison below.
        playbackTimelineManager.updateTimeline()
        playbackProgressManager.updateProgresses()
        val timelineAfter = currentTimeline
        val windowIndexAfter = currentMediaItemIndex
        val positionInfoAfter = getCurrentPositionInfoOrEmpty(period, window)

        // Looks up the uid of the old current period in the new timeline, and INDEX_UNSET means it
        // is gone. For example, with [A,B,C] playing B, setting [D,E] removes B's uid, which gives
        // true and queues a REMOVE discontinuity plus a transition. An empty old timeline gives
        // false.
        val currentPeriodIsRemoved = timelineBefore
            .takeIf { timeline -> !timeline.isEmpty }
            ?.getPeriod(windowIndexBefore, period, true)
            ?.uid
            ?.let { currentTimeline.getIndexOfPeriod(it) == C.INDEX_UNSET }
            ?: false
        val firstItemAdded = timelineBefore.isEmpty && !timelineAfter.isEmpty

        // These notify-variants queue their own change events, which are flushed together with the
        // events queued below.
        playbackStateManager.updatePlayerStateAndNotifyIfChanged()
        playbackParametersManager.updatePlaybackRateAndNotifyIfChanged()
        playbackTracksManager.updateTracksAndSelectionsAndNotifyIfChanged()
        playbackMetadataManager.updateMetadataAndNotifyIfChanged()
        playbackExceptionManager.updatePlayerExceptionAndNotify()

        if (timelineAfter != timelineBefore) {
            playerEventsSender.queueEvent(Player.EVENT_TIMELINE_CHANGED) { listener ->
                listener.onTimelineChanged(timelineAfter, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED)
            }
        }
        if (currentPeriodIsRemoved) {
            // Each listener receives both the single-argument (deprecated) callback and the
            // callback carrying the before and after position info.
            playerEventsSender.queueEvent(Player.EVENT_POSITION_DISCONTINUITY) { listener ->
                listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_REMOVE)
                listener.onPositionDiscontinuity(positionInfoBefore, positionInfoAfter, Player.DISCONTINUITY_REASON_REMOVE)
            }
        }
        // A transition is reported when the playlist goes from empty to non-empty, when the
        // current period disappears, or when the current index changes.
        if (firstItemAdded || currentPeriodIsRemoved || windowIndexBefore != windowIndexAfter) {
            playerEventsSender.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) { listener ->
                listener.onMediaItemTransition(currentMediaItem, Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)
            }
        }

        // Available commands are recomputed against the new queue before all queued events are
        // delivered in one batch.
        playerEventsSender.updateAvailableCommandsAndFlushEvents()
    }

    /**
     * Nothing happens with no available player or an empty list, unlike setMediaItems, which
     * clears the playlist in that case.
     */
    override fun addMediaItems(index: Int, mediaItems: List<MediaItem>) {
        if (!isPlayerAvailable() || mediaItems.isEmpty()) {
            return
        }
        // The current item is captured before inserting so that it can be found again by contentId
        // afterwards.
        val currentItem = castMediaQueue[currentMediaItemIndex]
        // An index past the end appends; for example, index 10 on a 3-item queue becomes 3.
        val safeIndex = index.coerceIn(0, castMediaQueue.size)
        val timelineBefore = currentTimeline
        val windowIndexBefore = currentMediaItemIndex
        val positionInfoBefore = getCurrentPositionInfoOrEmpty(period, window)
        castMediaQueue.addMediaItems(index = safeIndex, mediaItems = mediaItems)
        // пересчитать индекс текущего элемента медиаплеера
        val currentItemIndexInQueue = castMediaQueue.getItems().indexOfFirst { item ->
            item.contentId == currentItem?.contentId
        }.takeIf { index -> index != C.INDEX_UNSET } ?: 0
        // Example: in [A,B] playing B (index 1), inserting X at 0 gives [X,A,B], where B is found
        // at 2 and the index becomes 2. The first item with a matching contentId wins, and 0 is
        // used when nothing matches, such as when the queue was empty.
        playerWindowIndex = currentItemIndexInQueue
        playbackTimelineManager.updateTimeline()
        playbackProgressManager.updateProgresses()
        val timelineAfter = currentTimeline
        val windowIndexAfter = currentMediaItemIndex
        val positionInfoAfter = getCurrentPositionInfoOrEmpty(period, window)

        val currentPeriodIsRemoved = timelineBefore
            .takeIf { timeline -> !timeline.isEmpty }
            ?.getPeriod(windowIndexBefore, period, true)
            ?.uid
            ?.let { currentTimeline.getIndexOfPeriod(it) == C.INDEX_UNSET }
            ?: false
        val firstItemAdded = timelineBefore.isEmpty && !timelineAfter.isEmpty

        playbackStateManager.updatePlayerStateAndNotifyIfChanged()
        playbackParametersManager.updatePlaybackRateAndNotifyIfChanged()
        playbackTracksManager.updateTracksAndSelectionsAndNotifyIfChanged()
        playbackMetadataManager.updateMetadataAndNotifyIfChanged()
        playbackExceptionManager.updatePlayerExceptionAndNotify()

        if (timelineAfter != timelineBefore) {
            playerEventsSender.queueEvent(Player.EVENT_TIMELINE_CHANGED) { listener ->
                listener.onTimelineChanged(timelineAfter, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED)
            }
        }
        if (currentPeriodIsRemoved) {
            playerEventsSender.queueEvent(Player.EVENT_POSITION_DISCONTINUITY) { listener ->
                listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_REMOVE)
                listener.onPositionDiscontinuity(positionInfoBefore, positionInfoAfter, Player.DISCONTINUITY_REASON_REMOVE)
            }
        }
        if (firstItemAdded || currentPeriodIsRemoved || windowIndexBefore != windowIndexAfter) {
            playerEventsSender.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) { listener ->
                listener.onMediaItemTransition(currentMediaItem, Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)
            }
        }

        playerEventsSender.updateAvailableCommandsAndFlushEvents()
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        // Example of the clamping below: with 5 items, from 1, to 3 and new 10, safeNewIndex
        // becomes min(10, 5-2) = 3, the last start position that still fits the moved block.
        Assertions.checkArgument(fromIndex in 0..toIndex && newIndex >= 0)
        val safeToIndex = toIndex.coerceAtMost(castMediaQueue.size)
        val safeNewIndex = newIndex.coerceAtMost(castMediaQueue.size - (toIndex - fromIndex))
        // A start beyond the queue, an empty range, or a move onto its own position leaves the
        // queue untouched and sends no events.
        if (fromIndex >= castMediaQueue.size || fromIndex == toIndex || fromIndex == newIndex) {
            return
        }

        val timelineBefore = currentTimeline
        val windowIndexBefore = currentMediaItemIndex
        val positionInfoBefore = getCurrentPositionInfoOrEmpty(period, window)
        castMediaQueue.moveMediaItems(fromIndex = fromIndex, toIndex = safeToIndex, newIndex = safeNewIndex)
        playbackTimelineManager.updateTimeline()
        playbackProgressManager.updateProgresses()
        val timelineAfter = currentTimeline
        val windowIndexAfter = currentMediaItemIndex
        val positionInfoAfter = getCurrentPositionInfoOrEmpty(period, window)

        val currentPeriodIsRemoved = timelineBefore
            .takeIf { timeline -> !timeline.isEmpty }
            ?.getPeriod(windowIndexBefore, period, true)
            ?.uid
            ?.let { currentTimeline.getIndexOfPeriod(it) == C.INDEX_UNSET }
            ?: false
        val firstItemAdded = timelineBefore.isEmpty && !timelineAfter.isEmpty

        playbackStateManager.updatePlayerStateAndNotifyIfChanged()
        playbackParametersManager.updatePlaybackRateAndNotifyIfChanged()
        playbackTracksManager.updateTracksAndSelectionsAndNotifyIfChanged()
        playbackMetadataManager.updateMetadataAndNotifyIfChanged()
        playbackExceptionManager.updatePlayerExceptionAndNotify()

        if (timelineAfter != timelineBefore) {
            playerEventsSender.queueEvent(Player.EVENT_TIMELINE_CHANGED) { listener ->
                listener.onTimelineChanged(timelineAfter, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED)
            }
        }
        if (currentPeriodIsRemoved) {
            playerEventsSender.queueEvent(Player.EVENT_POSITION_DISCONTINUITY) { listener ->
                listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_REMOVE)
                listener.onPositionDiscontinuity(positionInfoBefore, positionInfoAfter, Player.DISCONTINUITY_REASON_REMOVE)
            }
        }
        if (firstItemAdded || currentPeriodIsRemoved || windowIndexBefore != windowIndexAfter) {
            playerEventsSender.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) { listener ->
                listener.onMediaItemTransition(currentMediaItem, Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)
            }
        }

        playerEventsSender.updateAvailableCommandsAndFlushEvents()
    }

    /**
     * Nothing happens on an empty timeline, for a start beyond the queue, or for an empty clamped
     * range.
     */
    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        Assertions.checkArgument(fromIndex in 0..toIndex)
        if (currentTimeline.isEmpty) {
            return
        }
        val safeToIndex = toIndex.coerceAtMost(castMediaQueue.size)
        if (fromIndex >= castMediaQueue.size || fromIndex == safeToIndex) {
            return
        }
        val timelineBefore = currentTimeline
        val windowIndexBefore = currentMediaItemIndex
        val positionInfoBefore = getCurrentPositionInfoOrEmpty(period, window)

        castMediaQueue.removeMediaItems(
            fromIndex = fromIndex,
            toIndex = toIndex
        )
        // When the current index lies within the range, a replacement is chosen. An emptied queue
        // stops the receiver and resets to 0. If the removed range was the tail, the new last item
        // is loaded. Otherwise the item that slid into fromIndex is loaded. For example, [A,B,C,D]
        // playing C: removing 1..3 gives [A,D] and loads D at 1, while removing 2..4 gives [A,B]
        // and loads B at 1.
        if (playerWindowIndex in fromIndex..safeToIndex) {
            if (castMediaQueue.isEmpty()) {
                stop()
                playerWindowIndex = 0
            } else if (castMediaQueue.size <= fromIndex) {
                playerWindowIndex = castMediaQueue.getItems().lastIndex
                startRemotePlayContent(
                    checkNotNull(castMediaQueue[playerWindowIndex]) { "Required value was null." }
                )
            } else {
                playerWindowIndex = fromIndex
                startRemotePlayContent(
                    checkNotNull(castMediaQueue[fromIndex]) { "Required value was null." }
                )
            }
        }

        playbackTimelineManager.updateTimeline()
        playbackProgressManager.updateProgresses()
        val timelineAfter = currentTimeline
        val windowIndexAfter = currentMediaItemIndex
        val positionInfoAfter = getCurrentPositionInfoOrEmpty(period, window)

        val currentPeriodIsRemoved = timelineBefore
            .takeIf { timeline -> !timeline.isEmpty }
            ?.getPeriod(windowIndexBefore, period, true)
            ?.uid
            ?.let { currentTimeline.getIndexOfPeriod(it) == C.INDEX_UNSET }
            ?: false
        val firstItemAdded = timelineBefore.isEmpty && !timelineAfter.isEmpty

        playbackStateManager.updatePlayerStateAndNotifyIfChanged()
        playbackParametersManager.updatePlaybackRateAndNotifyIfChanged()
        playbackTracksManager.updateTracksAndSelectionsAndNotifyIfChanged()
        playbackMetadataManager.updateMetadataAndNotifyIfChanged()
        playbackExceptionManager.updatePlayerExceptionAndNotify()

        if (timelineAfter != timelineBefore) {
            playerEventsSender.queueEvent(Player.EVENT_TIMELINE_CHANGED) { listener ->
                listener.onTimelineChanged(timelineAfter, Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED)
            }
        }
        if (currentPeriodIsRemoved) {
            playerEventsSender.queueEvent(Player.EVENT_POSITION_DISCONTINUITY) { listener ->
                listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_REMOVE)
                listener.onPositionDiscontinuity(positionInfoBefore, positionInfoAfter, Player.DISCONTINUITY_REASON_REMOVE)
            }
        }
        if (firstItemAdded || currentPeriodIsRemoved || windowIndexBefore != windowIndexAfter) {
            playerEventsSender.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) { listener ->
                listener.onMediaItemTransition(currentMediaItem, Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED)
            }
        }

        playerEventsSender.updateAvailableCommandsAndFlushEvents()
    }

    /**
     * Inserts first, then removes, so the new items end up starting at fromIndex. For example,
     * [A,B,C,D] with 1..3 replaced by [X]: adding at 3 gives [A,B,C,X,D], and removing 1..3 gives
     * [A,X,D]. Each of the two steps flushes its own batch of events.
     */
    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: List<MediaItem>) {
        Assertions.checkArgument(fromIndex in 0..toIndex)
        val timeline = currentTimeline
        if (fromIndex > timeline.windowCount) {
            return
        }
        val safeToIndex = toIndex.coerceAtMost(timeline.windowCount)
        addMediaItems(index = safeToIndex, mediaItems)
        removeMediaItems(fromIndex = fromIndex, toIndex = safeToIndex)
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) = Unit

    /**
     * Stops the receiver, empties the queue and progress, and resets the index. The final refresh
     * does nothing when no player is available.
     */
    override fun clearMediaItems() {
        stop()
        castMediaQueue.clear()
        playerWindowIndex = 0
        playbackProgressManager.clear()
        updateInternalStateAndNotifyIfChanged()
    }

    /**
     * Needs an available player. An empty queue leaves the player unprepared in STATE_ENDED. The
     * current item is loaded only when the player is unprepared or idle because of an error, so
     * repeated prepare calls do not reload a playing item.
     */
    override fun prepare() {
        if (!isPlayerAvailable()) {
            return
        }
        if (castMediaQueue.isEmpty()) {
            playbackStateManager.isPrepared = false
            playbackStateManager.setPlayerPlaybackState(Player.STATE_ENDED)
            return
        }
        if (playbackStateManager.isIdleReasonError() || !playbackStateManager.isPrepared) {
            val currentItem = checkNotNull(castMediaQueue[playerWindowIndex]) { "Required value was null." }
            // Marked prepared before loading, so later status updates already see the item as
            // prepared.
            playbackStateManager.isPrepared = true
            startRemotePlayContent(queueItem = currentItem)
        }
    }

    /**
     * When the prepared current item has finished on the receiver and no load is pending, a remote
     * play would not restart it. Instead the item is prepared and loaded again.
     */
    override fun play() {
        if (castMediaQueue.isNotEmpty()
            && !hasPendingTransition()
            && playbackStateManager.isPrepared
            && playbackStateManager.isIdleReasonFinished()
        ) {
            // if media item finished
            playbackStateManager.isPrepared = false
            prepare()
        } else {
            // Otherwise this resumes the receiver; with no client nothing happens.
            remoteMediaClient?.play()
        }
    }

    override fun pause() {
        remoteMediaClient?.pause()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // Only the state manager's flag is set here; no remote command is sent from this method.
        playbackStateManager.playWhenReady = playWhenReady
    }

    /**
     * Clearing isPrepared makes the next prepare reload the current item, and the state is set to
     * STATE_IDLE locally without waiting for the receiver.
     */
    override fun stop() {
        remoteMediaClient?.stop()
        playbackStateManager.isPrepared = false
        playbackStateManager.setPlayerPlaybackState(Player.STATE_IDLE)
    }

    /**
     * Stops listening for sessions, then ends the current session with stopCasting set to false,
     * so the receiver is not asked to stop casting.
     */
    override fun release() {
        castContext.sessionManager.apply {
            removeSessionManagerListener(statusListener, CastSession::class.java)
            endCurrentSession(false)
        }
        playbackDeviceInfoManager.release()
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        playbackParametersManager.setPlaybackParameters(playbackParameters)
    }

    override fun setPlaybackSpeed(speed: Float) {
        // Goes through the playbackParameters property, and so through setPlaybackParameters,
        // keeping the current pitch.
        playbackParameters = playbackParameters.withSpeed(speed)
    }

    /** callBacks **/

    override fun addListener(listener: Player.Listener) {
        // Listeners are held by the event sender, which delivers queued events only when a flush
        // runs.
        playerEventsSender.addListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        playerEventsSender.removeListener(listener)
    }

    /**
     * C.INDEX_UNSET is ignored without flushing. A different index loads that item at
     * seekPositionMs, while the same index seeks within it.
     */
    override fun seekTo(mediaItemIndex: Int, seekPositionMs: Long, seekCommand: Int, isRepeatingCurrentItem: Boolean) {
        if (mediaItemIndex == C.INDEX_UNSET) return

        Assertions.checkArgument(mediaItemIndex >= 0)
        // Seeking past the end of a non-empty timeline is ignored once the media status is known
        if (!currentTimeline.isEmpty && mediaItemIndex >= currentTimeline.windowCount && remoteMediaClient?.mediaStatus != null) {
            playerEventsSender.flushEvents()
            return
        }

        val positionInfoBefore = getCurrentPositionInfoOrEmpty(period, window)
        if (currentMediaItemIndex != mediaItemIndex) {
            // If the queue has no item at this index, the method returns here with no events and
            // no index change.
            startRemotePlayContent(queueItem = castMediaQueue[mediaItemIndex] ?: return, startPositionMs = seekPositionMs)
        } else {
            startRemoteSeekTo(seekPositionMs = seekPositionMs)
        }
        // Assigned after the request; the seek branch already read the old index, which equals
        // mediaItemIndex in that case.
        playerWindowIndex = mediaItemIndex
        val positionInfoAfter = getCurrentPositionInfoOrEmpty(period, window)
        // queue events
        playerEventsSender.queueEvent(Player.EVENT_POSITION_DISCONTINUITY) { listener ->
            listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK)
            listener.onPositionDiscontinuity(positionInfoBefore, positionInfoAfter, Player.DISCONTINUITY_REASON_SEEK)
        }
        // An index change queues a SEEK transition and refreshes metadata for the new item, while
        // a seek that repeats the current item reports a REPEAT transition instead.
        if (positionInfoBefore.mediaItemIndex != positionInfoAfter.mediaItemIndex) {
            val mediaItem = currentTimeline.getWindow(mediaItemIndex, window).mediaItem
            playerEventsSender.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) { listener ->
                listener.onMediaItemTransition(mediaItem, Player.MEDIA_ITEM_TRANSITION_REASON_SEEK)
            }
            playbackMetadataManager.updateMetadataAndNotifyIfChanged()
        } else if (isRepeatingCurrentItem) {
            val mediaItem = currentTimeline.getWindow(mediaItemIndex, window).mediaItem
            playerEventsSender.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) { listener ->
                listener.onMediaItemTransition(mediaItem, Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT)
            }
        }
        // Buffering is reported at once, before the receiver responds to the load or seek.
        playbackStateManager.setPlayerPlaybackState(Player.STATE_BUFFERING)
        playerEventsSender.updateAvailableCommandsAndFlushEvents()
    }

    private inner class StatusListener : RemoteMediaClient.Callback(),
        RemoteMediaClient.ProgressListener,
        CastSessionObserver {

        /**
         * Called about every 1000 ms, the interval set in setupRemoteMediaClient. The values feed
         * both the progress manager and the timeline manager.
         */
        override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
            playbackProgressManager.onProgressChanged(progressMs, durationMs)
            playbackTimelineManager.onProgressChanged(progressMs, durationMs)
        }

        /**
         * Every receiver status change goes through the check for a finished item, so ends of
         * items are detected here.
         */
        override fun onStatusUpdated() {
            updateInternalStateOrStartAutoTransition()
        }

        /**
         * Queue changes refresh only the timeline and the available commands.
         */
        override fun onQueueStatusUpdated() {
            playbackTimelineManager.updateTimelineAndNotifyIfChanged()
            playerEventsSender.updateAvailableCommandsAndFlushEvents()
        }

        /**
         * Media errors are only logged here; the player error comes from the exception manager
         * during refreshes.
         */
        override fun onMediaError(mediaError: MediaError) {
            CastPlayerLogger.logMediaError(mediaError)
        }

        /**
         * Before each outgoing request, the previous player error is cleared and pending events
         * are delivered.
         */
        override fun onSendingRemoteMediaRequest() {
            playbackExceptionManager.clearException()
            playerEventsSender.flushEvents()
        }

        /**
         * Starting or resuming a session adopts its client, while ending or suspending one drops
         * the client. Failures are only logged.
         */
        override fun onSessionStarted(castSession: CastSession, sessionId: String) {
            setupRemoteMediaClient(remoteMediaClient = castSession.remoteMediaClient)
        }

        override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
            setupRemoteMediaClient(remoteMediaClient = castSession.remoteMediaClient)
        }

        override fun onSessionEnded(castSession: CastSession, error: Int) {
            setupRemoteMediaClient(remoteMediaClient = null)
        }

        override fun onSessionSuspended(castSession: CastSession, reason: Int) {
            setupRemoteMediaClient(remoteMediaClient = null)
        }

        override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
            CastPlayerLogger.logStatusCodeWithMessage("Session resume failed", error)
        }

        override fun onSessionStartFailed(castSession: CastSession, error: Int) {
            CastPlayerLogger.logStatusCodeWithMessage("Session start failed", error)
        }
    }

    /**
     * The identity check avoids registering the same client twice. The old client's callbacks are
     * removed before the swap. A new client gets the logger listener, availability callbacks, the
     * status callback, progress every 1000 ms, device info updates and a state sync. Null reverses
     * these steps, and device info is announced in both cases.
     */
    private fun setupRemoteMediaClient(remoteMediaClient: RemoteMediaClient?) {
        if (this.remoteMediaClient === remoteMediaClient) {
            return
        }
        this.remoteMediaClient?.unregisterCallback(statusListener)
        this.remoteMediaClient?.removeProgressListener(statusListener)
        this.remoteMediaClient = remoteMediaClient
        if (remoteMediaClient != null) {
            addListener(CastPlayerLogger)
            availabilityListeners.forEach { l -> l.onCastSessionAvailable() }
            remoteMediaClient.registerCallback(statusListener)
            remoteMediaClient.addProgressListener(statusListener, 1000L)
            playbackDeviceInfoManager.startUpdatingDeviceInfo()
            updateInternalStateOrStartAutoTransition()
        } else {
            removeListener(CastPlayerLogger)
            availabilityListeners.forEach { l -> l.onCastSessionUnavailable() }
            playbackDeviceInfoManager.stopUpdatingDeviceInfo()
        }
        playbackDeviceInfoManager.notifyDeviceInfo()
    }

    /**
     * The transition is resolved before the finished check. An item counts as finished only if it
     * is prepared, the receiver's idle reason is finished, and no load is pending. An unfinished
     * item just resyncs, NONE resets its progress and resyncs, and REPEAT replays it. Any other
     * transition moves to the next index and wraps around; for example, finishing index 2 of 3
     * gives 3, which is not below 3, so index 0 is used.
     */
    private fun updateInternalStateOrStartAutoTransition() {
        // if media finished check on repeat mode
        val transition = playbackTransitionManager.resolveNextTransitionAction()
        val currentFinished = playbackStateManager.isPrepared && playbackStateManager.isIdleReasonFinished() && !hasPendingTransition()
        if (isPlayerAvailable()) {
            when {
                !currentFinished -> updateInternalStateAndNotifyIfChanged()
                transition == PlaybackTransitionManager.MediaTransition.NONE -> {
                    playbackProgressManager.resetProgressForCurrentItem()
                    updateInternalStateAndNotifyIfChanged()
                }

                transition == PlaybackTransitionManager.MediaTransition.REPEAT -> {
                    // The item being played has ended and we need to repeat it.
                    repeatCurrentMediaItem(Player.COMMAND_SEEK_TO_DEFAULT_POSITION)
                }

                else -> {
                    // The item being played has ended and we need to seamlessly transition to the next item.
                    val nextItemIndex = playerWindowIndex + 1
                    startAutoTransitionAndNotify(
                        nextWindowIndex = if (nextItemIndex < castMediaQueue.size) nextItemIndex else 0
                    )
                }
            }
        }
        // Runs even when no player is available, so events queued elsewhere are never held back.
        playerEventsSender.flushEvents()
    }

    /**
     * Does nothing with no available player. Each manager compares its fresh value with the old
     * one and queues an event only on change, and the final call delivers all of them together
     * with the updated commands.
     */
    private fun updateInternalStateAndNotifyIfChanged() {
        if (!isPlayerAvailable()) {
            return
        }
        playbackStateManager.updatePlayerStateAndNotifyIfChanged()
        playbackParametersManager.updatePlaybackRateAndNotifyIfChanged()
        playbackTimelineManager.updateTimelineAndNotifyIfChanged()
        playbackTracksManager.updateTracksAndSelectionsAndNotifyIfChanged()
        playbackMetadataManager.updateMetadataAndNotifyIfChanged()
        playbackExceptionManager.updatePlayerExceptionAndNotify()

        playerEventsSender.updateAvailableCommandsAndFlushEvents()
    }

    /**
     * Resets the finished item's progress and captures the old position, then moves the index and
     * loads the next item. checkNotNull throws IllegalStateException if that index has no item.
     * The load raises the pending counter, so the finished status cannot trigger a second
     * transition. Events are only queued here, and the caller flushes them.
     */
    private fun startAutoTransitionAndNotify(nextWindowIndex: Int) {
        playbackProgressManager.resetProgressForCurrentItem()
        val positionInfoBefore = getCurrentPositionInfoOrEmpty(period, window)
        playerWindowIndex = nextWindowIndex
        val nextQueueItem = checkNotNull(castMediaQueue[playerWindowIndex]) {
            "AutoTransition not found next item"
        }
        startRemotePlayContent(queueItem = nextQueueItem)
        playbackStateManager.setPlayerPlaybackState(Player.STATE_BUFFERING)
        playbackExceptionManager.clearException()

        playbackStateManager.updatePlayerStateAndNotifyIfChanged()
        playbackExceptionManager.updatePlayerExceptionAndNotify()
        playbackParametersManager.updatePlaybackRateAndNotifyIfChanged()
        playbackTimelineManager.updateTimelineAndNotifyIfChanged()
        playbackMetadataManager.updateMetadataAndNotifyIfChanged()

        val positionInfoAfter = getCurrentPositionInfoOrEmpty(period, window)
        // queue events
        playerEventsSender.queueEvent(Player.EVENT_POSITION_DISCONTINUITY) { listener ->
            listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_AUTO_TRANSITION)
            listener.onPositionDiscontinuity(positionInfoBefore, positionInfoAfter, Player.DISCONTINUITY_REASON_AUTO_TRANSITION)
        }
        playerEventsSender.queueEvent(Player.EVENT_MEDIA_ITEM_TRANSITION) { listener ->
            listener.onMediaItemTransition(currentMediaItem, Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
        }
    }

    /**
     * Returns this object itself, so the owner interface and the public player are the same
     * instance.
     */
    override val media3CastPlayer: Media3CastPlayer
        get() = this
}
