/*
 * Implements a Media3 Player that keeps a playlist, current index, position and settings in memory
 * but never plays: its playback state is always idle, its duration unset and its tracks empty.
 * Each playlist edit follows the same path. It snapshots the timeline, item index, metadata and
 * position info, swaps in a new immutable StubTimeline, and takes a second snapshot. It then
 * compares the two to queue timeline, discontinuity, transition and metadata events on the
 * ListenerSet. Every mutating method ends by recomputing the available commands and flushing, so
 * listeners get each change as one batch. As a PlaybackProvider its flows hold fixed values.
 */
package ru.renritec.player.core.players

import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Player.*
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions.checkArgument
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import ru.renritec.player.core.PlaybackProvider
import java.util.UUID

class StubPlayer : ImprovedBasePlayer(), PlaybackProvider {

	private companion object {

		/**
		 * Base set handed to Util.getAvailableCommands, which adds the commands that depend on the
		 * current timeline, index, repeat and shuffle state, such as seeking to the next or
		 * previous item.
		 */
		private val PERMANENT_AVAILABLE_COMMANDS: Player.Commands = Player.Commands.Builder()
			.addAll(
				COMMAND_PLAY_PAUSE,
				COMMAND_STOP,
				COMMAND_PREPARE,
				COMMAND_SEEK_TO_DEFAULT_POSITION,
				COMMAND_SEEK_TO_MEDIA_ITEM,
				COMMAND_GET_CURRENT_MEDIA_ITEM,
				COMMAND_SET_MEDIA_ITEM,
				COMMAND_CHANGE_MEDIA_ITEMS,
				COMMAND_GET_TIMELINE,
				COMMAND_GET_METADATA,
				COMMAND_SET_REPEAT_MODE,
				COMMAND_SET_SPEED_AND_PITCH,
				COMMAND_SET_PLAYLIST_METADATA,
				COMMAND_GET_TRACKS,
				COMMAND_RELEASE,
			)
			.build()
	}

	/**
	 * Never emits. Each read of currentPlayerInfo builds a new flow holding null, and the aspect
	 * ratio stays at 0.
	 */
	override val progressStateChanged: Flow<Unit> = emptyFlow()
	override val currentPlayerInfo: StateFlow<PlaybackProvider.PlayerInfo?>
		get() = MutableStateFlow(null)
	override val videoAspectRatio: StateFlow<Float> = MutableStateFlow(0f)

	private var playerPlayWhenReady: Boolean = false
	private var playerRepeatMode: @Player.RepeatMode Int = REPEAT_MODE_OFF
	private var playerShuffleModeEnabled: Boolean = false
	/**
	 * Index of the current item. After add, move and remove it is derived again from the uid of
	 * the current period, and clearing resets it to 0.
	 */
	private var playerWindowIndex: Int = 0
	/**
	 * Returned as-is by getCurrentPosition and never advances. Only setMediaItems, seekTo and
	 * clearMediaItems change it.
	 */
	private var playerWindowPosition: Long = C.TIME_UNSET
	private var playerPlaylistMetadata: MediaMetadata = MediaMetadata.EMPTY
	/**
	 * Cached result of the last command computation, so getAvailableCommands can compare old and
	 * new values without recomputing.
	 */
	private var playerAvailableCommands: Player.Commands = PERMANENT_AVAILABLE_COMMANDS
	private var playerPlaybackParameters: PlaybackParameters = PlaybackParameters.DEFAULT
	/**
	 * Replaced, never mutated. Each edit builds a copy, so the old value can still be compared
	 * after the swap.
	 */
	private var timeline: StubTimeline = StubTimeline.EMPTY

	/**
	 * Queued events add their flag to each listener's set. After flushEvents runs the individual
	 * callbacks, every listener also gets onEvents with the flags of that batch.
	 */
	private val listeners =
		ListenerSet(applicationLooper, Clock.DEFAULT) { listener: Player.Listener, flags: FlagSet ->
			listener.onEvents(this, Player.Events(flags))
		}

	override fun addListener(listener: Player.Listener) {
		listeners.add(listener)
	}

	override fun removeListener(listener: Player.Listener) {
		listeners.remove(listener)
	}

	override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) {
		// An empty list is treated as a clear, including its idle-state announcement.
		if (mediaItems.isEmpty()) {
			clearMediaItems()
			return
		}
		// Snapshots are taken before the swap because every event decision below compares them
		// with the state after it.
		val oldTimeline = currentTimeline
		val oldWindowIndex = playerWindowIndex
		val oldMediaMetadata = mediaMetadata
		val oldPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		timeline = StubTimeline.StubTimeline(mediaItems)
		// Negative start indexes become 0; for example, -3 becomes 0.
		playerWindowIndex = startIndex.coerceIn(0, mediaItems.size)
		// Stored unchanged, so C.TIME_UNSET stays unset.
		playerWindowPosition = startPositionMs
		val newTimeline = currentTimeline
		val newWindowIndex = playerWindowIndex
		val newMediaMetadata = mediaMetadata
		val newPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		// Windows and periods are one-to-one here, so the old window index also names the old
		// period. Each new list gets fresh random uids, so a non-empty old timeline always reports
		// its current item as removed.
		val periodRemoved = !oldTimeline.isEmpty() &&
				oldTimeline.getPeriod(
					oldWindowIndex,
					period,
					/* setIds= */ true
				)?.uid?.let { newTimeline.getIndexOfPeriod(it) == C.INDEX_UNSET } == true
		// Equality includes each entry's random contentId, so any new list counts as a change even
		// when it holds the same MediaItems.
		if (newTimeline != oldTimeline) {
			listeners.queueEvent(EVENT_TIMELINE_CHANGED) { listener -> listener.onTimelineChanged(newTimeline, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) }
		}
		// Both the deprecated single-argument callback and the newer overload are queued, so
		// listeners of either kind are told.
		if (periodRemoved) {
			listeners.queueEvent(EVENT_POSITION_DISCONTINUITY) { listener: Player.Listener ->
				listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_REMOVE)
				listener.onPositionDiscontinuity(
					oldPositionInfo,
					newPositionInfo,
					Player.DISCONTINUITY_REASON_REMOVE
				)
			}
		}
		if (periodRemoved || oldWindowIndex != newWindowIndex) {
			listeners.queueEvent(EVENT_MEDIA_ITEM_TRANSITION) { listener: Player.Listener ->
				listener.onMediaItemTransition(
					currentMediaItem,
					MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
				)
			}
		}
		if (oldMediaMetadata != newMediaMetadata) {
			listeners.queueEvent(
				EVENT_MEDIA_METADATA_CHANGED
			) { listener: Player.Listener -> listener.onMediaMetadataChanged(newMediaMetadata) }
		}
		// Nothing reaches listeners until this flush.
		updateAvailableCommandsAndFlushEvents()
	}

	override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
		if (mediaItems.isEmpty()) {
			return
		}
		// Clamped to 0..windowCount so that an index past the end appends. For example, index 10
		// on 3 items inserts at 3.
		val index: Int = index.coerceIn(0, timeline.windowCount)
		// The uid of the current item is remembered so the index can follow it. It is null when
		// the timeline is empty or the period index is outside it.
		val uidOfPeriodOrNull: Any? = timeline.getUidOfPeriodOrNull(currentPeriodIndex)
		val oldTimeline = currentTimeline
		val oldWindowIndex = playerWindowIndex
		val oldMediaMetadata = mediaMetadata
		val oldPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		timeline = timeline.copyWithNewMediaItems(index, mediaItems)
		// Example: current item B at 1 in [A,B], and X inserted at 0, gives [X,A,B]. B is now at
		// 2, so a transition event is queued. Insertion keeps every old entry, so periodRemoved
		// stays false here.
		playerWindowIndex = timeline.getIndexOfPeriodOrZero(uidOfPeriodOrNull)
		val newTimeline = currentTimeline
		val newWindowIndex = playerWindowIndex
		val newMediaMetadata = mediaMetadata
		val newPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		val periodRemoved = !oldTimeline.isEmpty() &&
				oldTimeline.getPeriod(
					oldWindowIndex,
					period,
					/* setIds= */ true
				)?.uid?.let { newTimeline.getIndexOfPeriod(it) == C.INDEX_UNSET } == true
		if (newTimeline != oldTimeline) {
			listeners.queueEvent(EVENT_TIMELINE_CHANGED) { listener: Player.Listener ->
				listener.onTimelineChanged(
					newTimeline,
					TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED
				)
			}
		}
		if (periodRemoved) {
			listeners.queueEvent(EVENT_POSITION_DISCONTINUITY) { listener: Player.Listener ->
				listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_REMOVE)
				listener.onPositionDiscontinuity(
					oldPositionInfo,
					newPositionInfo,
					Player.DISCONTINUITY_REASON_REMOVE
				)
			}
		}
		if (periodRemoved || oldWindowIndex != newWindowIndex) {
			listeners.queueEvent(EVENT_MEDIA_ITEM_TRANSITION) { listener: Player.Listener ->
				listener.onMediaItemTransition(
					currentMediaItem,
					MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
				)
			}
		}
		if (oldMediaMetadata != newMediaMetadata) {
			listeners.queueEvent(
				EVENT_MEDIA_METADATA_CHANGED
			) { listener: Player.Listener -> listener.onMediaMetadataChanged(newMediaMetadata) }
		}
		updateAvailableCommandsAndFlushEvents()
	}

	override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
		val windowCount: Int = timeline.windowCount
		// toIndex is clamped to the window count. newIndex is capped so the moved block still
		// fits. For example, moving 1..3 to 9 among 5 items gives a new index of min(9, 5-2)=3.
		val toIndex: Int = minOf(toIndex, windowCount)
		val clampedNewIndex: Int = minOf(newIndex, windowCount - (toIndex - fromIndex))
		val uidOfPeriodOrNull: Any? = timeline.getUidOfPeriodOrNull(currentPeriodIndex)
		// The early return compares fromIndex with the unclamped newIndex.
		if (fromIndex >= windowCount || fromIndex == toIndex || fromIndex == newIndex) {
			return
		}
		val oldTimeline = currentTimeline
		val oldWindowIndex = playerWindowIndex
		val oldMediaMetadata = mediaMetadata
		val oldPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		// Util.moveItems cuts [fromIndex,toIndex) and inserts it at the new index of the shortened
		// list. For example, [A,B,C,D,E] with 1..3 moved to 3 gives [A,D,E,B,C].
		timeline = timeline.copyWithMovedMediaItems(fromIndex, toIndex, clampedNewIndex)
		// Moves keep every entry, so the current item is found again by uid and periodRemoved
		// stays false.
		playerWindowIndex = timeline.getIndexOfPeriodOrZero(uidOfPeriodOrNull)
		val newTimeline = currentTimeline
		val newWindowIndex = playerWindowIndex
		val newMediaMetadata = mediaMetadata
		val newPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		val periodRemoved = !oldTimeline.isEmpty() &&
				oldTimeline.getPeriod(
					oldWindowIndex,
					period,
					/* setIds= */ true
				)?.uid?.let { newTimeline.getIndexOfPeriod(it) == C.INDEX_UNSET } == true
		if (newTimeline != oldTimeline) {
			listeners.queueEvent(EVENT_TIMELINE_CHANGED) { listener: Player.Listener ->
				listener.onTimelineChanged(
					newTimeline,
					TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED
				)
			}
		}
		if (periodRemoved) {
			listeners.queueEvent(EVENT_POSITION_DISCONTINUITY) { listener: Player.Listener ->
				listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_REMOVE)
				listener.onPositionDiscontinuity(
					oldPositionInfo,
					newPositionInfo,
					Player.DISCONTINUITY_REASON_REMOVE
				)
			}
		}
		if (periodRemoved || oldWindowIndex != newWindowIndex) {
			listeners.queueEvent(EVENT_MEDIA_ITEM_TRANSITION) { listener: Player.Listener ->
				listener.onMediaItemTransition(
					currentMediaItem,
					MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
				)
			}
		}
		if (oldMediaMetadata != newMediaMetadata) {
			listeners.queueEvent(
				EVENT_MEDIA_METADATA_CHANGED
			) { listener: Player.Listener -> listener.onMediaMetadataChanged(newMediaMetadata) }
		}
		updateAvailableCommandsAndFlushEvents()
	}

	override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
		// Throws IllegalArgumentException if fromIndex is negative or greater than toIndex.
		checkArgument(fromIndex in 0..toIndex)

		// An empty playlist returns before anything is queued or flushed.
		if (currentTimeline.isEmpty()) {
			return
		}
		val windowCount: Int = timeline.windowCount
		// toIndex is clamped to the item count. A range that starts past the end or is empty
		// changes nothing.
		val toIndex: Int = minOf(toIndex, windowCount)
		val uidOfPeriodOrNull: Any? = timeline.getUidOfPeriodOrNull(currentPeriodIndex)
		if (fromIndex >= windowCount || fromIndex == toIndex) {
			return
		}
		val oldTimeline = currentTimeline
		val oldWindowIndex = playerWindowIndex
		val oldMediaMetadata = mediaMetadata
		val oldPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		timeline = timeline.copyWithRemovedMediaItems(fromIndex, toIndex)
		// Example: in [A,B,C,D] with C current at 2, removing 0..2 gives [C,D] and C moves to 0,
		// so only a transition is queued. If the current item itself is removed, its uid is no
		// longer found, the index falls back to 0, and a discontinuity is queued as well.
		playerWindowIndex = timeline.getIndexOfPeriodOrZero(uidOfPeriodOrNull)
		val newTimeline = currentTimeline
		val newWindowIndex = playerWindowIndex
		val newMediaMetadata = mediaMetadata
		val newPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		val periodRemoved = !oldTimeline.isEmpty() &&
				oldTimeline.getPeriod(
					oldWindowIndex,
					period,
					/* setIds= */ true
				)?.uid?.let { newTimeline.getIndexOfPeriod(it) == C.INDEX_UNSET } == true
		if (newTimeline != oldTimeline) {
			listeners.queueEvent(EVENT_TIMELINE_CHANGED) { listener: Player.Listener ->
				listener.onTimelineChanged(
					newTimeline,
					TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED
				)
			}
		}

		if (periodRemoved) {
			listeners.queueEvent(EVENT_POSITION_DISCONTINUITY) { listener: Player.Listener ->
				listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_REMOVE)
				listener.onPositionDiscontinuity(
					oldPositionInfo,
					newPositionInfo,
					Player.DISCONTINUITY_REASON_REMOVE
				)
			}
		}

		if (periodRemoved || oldWindowIndex != newWindowIndex) {
			listeners.queueEvent(EVENT_MEDIA_ITEM_TRANSITION) { listener: Player.Listener ->
				listener.onMediaItemTransition(
					currentMediaItem,
					MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
				)
			}
		}
		if (oldMediaMetadata != newMediaMetadata) {
			listeners.queueEvent(
				EVENT_MEDIA_METADATA_CHANGED
			) { listener: Player.Listener -> listener.onMediaMetadataChanged(newMediaMetadata) }
		}
		updateAvailableCommandsAndFlushEvents()
	}

	/**
	 * The same argument check as removal throws for a negative or reversed range.
	 */
	override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) {
		checkArgument(fromIndex in 0..toIndex)
		val windowCount: Int = currentTimeline.windowCount
		if (fromIndex > windowCount) {
			return
		} else {
			val toIndex: Int = minOf(toIndex, windowCount)
			// Insertion comes first, at toIndex, so the old range keeps its indexes for the
			// removal that follows. For example, replacing 1..2 in [A,B,C] with [X] goes
			// [A,B,X,C], then [A,X,C]. Each call flushes on its own, so listeners get two batches,
			// and an empty list leaves only the removal.
			addMediaItems(toIndex, mediaItems)
			removeMediaItems(fromIndex, toIndex)
		}
	}

	override fun clearMediaItems() {
		val oldTimeline = currentTimeline
		val oldWindowIndex = playerWindowIndex
		val oldMediaMetadata = mediaMetadata
		val oldPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		// Resets the timeline, index and position to their initial values.
		timeline = StubTimeline.EMPTY
		playerWindowIndex = 0
		playerWindowPosition = C.TIME_UNSET
		val newTimeline = currentTimeline
		val newWindowIndex = playerWindowIndex
		val newMediaMetadata = mediaMetadata
		val newPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		val periodRemoved = !oldTimeline.isEmpty() &&
				oldTimeline.getPeriod(
					oldWindowIndex,
					period,
					/* setIds= */ true
				)?.uid?.let { newTimeline.getIndexOfPeriod(it) == C.INDEX_UNSET } == true
		if (newTimeline != oldTimeline) {
			listeners.queueEvent(EVENT_TIMELINE_CHANGED) { listener: Player.Listener ->
				listener.onTimelineChanged(
					newTimeline,
					TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED
				)
			}
		}
		if (periodRemoved) {
			listeners.queueEvent(EVENT_POSITION_DISCONTINUITY) { listener: Player.Listener ->
				listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_REMOVE)
				listener.onPositionDiscontinuity(
					oldPositionInfo,
					newPositionInfo,
					Player.DISCONTINUITY_REASON_REMOVE
				)
			}
		}
		if (periodRemoved || oldWindowIndex != newWindowIndex) {
			listeners.queueEvent(EVENT_MEDIA_ITEM_TRANSITION) { listener: Player.Listener ->
				listener.onMediaItemTransition(
					currentMediaItem,
					MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
				)
			}
		}
		if (oldMediaMetadata != newMediaMetadata) {
			listeners.queueEvent(
				EVENT_MEDIA_METADATA_CHANGED
			) { listener: Player.Listener -> listener.onMediaMetadataChanged(newMediaMetadata) }
		}
		updateAvailableCommandsAndFlushEvents()
		// The second flush announces the idle state after the playlist events.
		setIdleStateAndUpdateAvailableCommandsAndFlushEvents()
	}

	override fun getAvailableCommands(): Player.Commands {
		return playerAvailableCommands
	}

	override fun getPlayWhenReady(): Boolean {
		return playerPlayWhenReady
	}

	/**
	 * Only stored and reported; the playback state stays idle. Setting the same value again queues
	 * nothing.
	 */
	override fun setPlayWhenReady(playWhenReady: Boolean) {
		if (playerPlayWhenReady == playWhenReady) {
			return
		}

		playerPlayWhenReady = playWhenReady
		listeners.queueEvent(EVENT_PLAY_WHEN_READY_CHANGED) { listener: Player.Listener -> listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) }
		updateAvailableCommandsAndFlushEvents()
	}

	override fun getRepeatMode(): Int {
		return playerRepeatMode
	}

	override fun setRepeatMode(repeatMode: Int) {
		if (playerRepeatMode == repeatMode) {
			return
		}
		// Repeat mode affects whether next and previous items exist, so the following recompute
		// can change the available commands.
		playerRepeatMode = repeatMode
		listeners.queueEvent(EVENT_REPEAT_MODE_CHANGED) { listener: Player.Listener -> listener.onRepeatModeChanged(repeatMode) }
		updateAvailableCommandsAndFlushEvents()
	}

	override fun getShuffleModeEnabled(): Boolean {
		return playerShuffleModeEnabled
	}

	override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
		if (playerShuffleModeEnabled == shuffleModeEnabled) {
			return
		}
		playerShuffleModeEnabled = shuffleModeEnabled
		listeners.queueEvent(EVENT_SHUFFLE_MODE_ENABLED_CHANGED) { listener: Player.Listener -> listener.onShuffleModeEnabledChanged(shuffleModeEnabled) }
		updateAvailableCommandsAndFlushEvents()
	}

	override fun getPlaybackParameters(): PlaybackParameters {
		return playerPlaybackParameters
	}

	override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
		if (playerPlaybackParameters == playbackParameters) {
			return
		}
		playerPlaybackParameters = playbackParameters
		listeners.queueEvent(EVENT_PLAYBACK_PARAMETERS_CHANGED) { listener: Player.Listener -> listener.onPlaybackParametersChanged(playbackParameters) }
		updateAvailableCommandsAndFlushEvents()
	}

	/**
	 * play, pause, stop and prepare change no state. Each call only queues the idle-state
	 * callbacks again.
	 */
	override fun play() {
		setIdleStateAndUpdateAvailableCommandsAndFlushEvents()
	}

	override fun stop() {
		setIdleStateAndUpdateAvailableCommandsAndFlushEvents()
	}

	override fun pause() {
		setIdleStateAndUpdateAvailableCommandsAndFlushEvents()
	}

	/**
	 * Does no more than clearMediaItems, so listeners stay registered.
	 */
	override fun release() {
		clearMediaItems()
	}

	override fun prepare() {
		setIdleStateAndUpdateAvailableCommandsAndFlushEvents()
	}

	override fun getCurrentMediaItemIndex(): Int {
		return playerWindowIndex
	}

	override fun getDuration(): Long = C.TIME_UNSET

	override fun getPlaybackState(): Int = STATE_IDLE

	override fun getCurrentTracks(): Tracks = Tracks.EMPTY

	override fun getCurrentTimeline(): Timeline = timeline

	override fun getCurrentPosition(): Long = playerWindowPosition

	override fun getDeviceInfo(): DeviceInfo = DeviceInfo.UNKNOWN

	override fun getPlaylistMetadata(): MediaMetadata {
		return playerPlaylistMetadata
	}

	override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
		if (getPlaylistMetadata() == mediaMetadata) {
			return
		}
		playerPlaylistMetadata = mediaMetadata
		listeners.queueEvent(EVENT_PLAYLIST_METADATA_CHANGED) { listener: Player.Listener -> listener.onPlaylistMetadataChanged(mediaMetadata) }
		updateAvailableCommandsAndFlushEvents()
	}

	/**
	 * seekCommand and isRepeatingCurrentItem are ignored.
	 */
	override fun seekTo(mediaItemIndex: Int, seekPositionMs: Long, @Player.Command seekCommand: Int, isRepeatingCurrentItem: Boolean) {
		// An unset index is ignored without any event.
		if (mediaItemIndex == C.INDEX_UNSET) {
			return
		}
		// Throws IllegalArgumentException for a negative index.
		checkArgument(mediaItemIndex >= 0)
		// An index past the end of a non-empty timeline only flushes pending events. On an empty
		// timeline any non-negative index is stored.
		if (!currentTimeline.isEmpty() && mediaItemIndex >= currentTimeline.windowCount) {
			listeners.flushEvents()
			return
		}
		val oldPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		val newPositionInfo: Player.PositionInfo
		playerWindowIndex = mediaItemIndex
		playerWindowPosition = seekPositionMs
		newPositionInfo = getCurrentPositionInfoOrEmpty(period, window)
		// A discontinuity is queued on every seek that gets this far, even to the same index and
		// position.
		listeners.queueEvent(EVENT_POSITION_DISCONTINUITY) { listener: Player.Listener ->
			listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK)
			listener.onPositionDiscontinuity(
				oldPositionInfo,
				newPositionInfo,
				Player.DISCONTINUITY_REASON_SEEK
			)
		}
		// On an empty timeline both snapshots fall back to the unset info, so their indexes match
		// and no transition is queued.
		if (oldPositionInfo.mediaItemIndex != newPositionInfo.mediaItemIndex) {
			val mediaItem = currentTimeline.getWindow(mediaItemIndex, window).mediaItem
			listeners.queueEvent(EVENT_MEDIA_ITEM_TRANSITION) { listener: Player.Listener ->
				listener.onMediaItemTransition(
					mediaItem,
					MEDIA_ITEM_TRANSITION_REASON_SEEK
				)
			}
		}
		updateAvailableCommandsAndFlushEvents()
	}

	/**
	 * Must run after the state changes, because Util.getAvailableCommands reads this player's
	 * current timeline, index and modes. The availability event is queued last, so it is delivered
	 * after the events already queued in the same batch.
	 */
	private fun updateAvailableCommandsAndFlushEvents() {
		val oldAvailableCommands: Player.Commands = availableCommands
		playerAvailableCommands = Util.getAvailableCommands(this, PERMANENT_AVAILABLE_COMMANDS)
		val newAvailableCommands: Player.Commands = availableCommands
		if (oldAvailableCommands != newAvailableCommands) {
			listeners.queueEvent(EVENT_AVAILABLE_COMMANDS_CHANGED) { listener: Player.Listener -> listener.onAvailableCommandsChanged(newAvailableCommands) }
		}
		listeners.flushEvents()
	}

	private fun setIdleStateAndUpdateAvailableCommandsAndFlushEvents() {
		// The deprecated onPlayerStateChanged has no event flag of its own. C.INDEX_UNSET queues
		// it without adding a flag to the onEvents set.
		listeners.queueEvent(C.INDEX_UNSET) { listener: Player.Listener -> listener.onPlayerStateChanged(getPlayWhenReady(), getPlaybackState()) }
		listeners.queueEvent(EVENT_PLAYBACK_STATE_CHANGED) { listener: Player.Listener -> listener.onPlaybackStateChanged(getPlaybackState()) }
		listeners.queueEvent(EVENT_IS_PLAYING_CHANGED) { listener: Player.Listener -> listener.onIsPlayingChanged(isPlaying) }
		listeners.queueEvent(EVENT_IS_LOADING_CHANGED) { listener: Player.Listener -> listener.onIsLoadingChanged(isLoading) }
		updateAvailableCommandsAndFlushEvents()
	}

	/** Builds the position of the current item, or an unset position when the timeline is empty. */
	private fun Player.getCurrentPositionInfoOrEmpty(
		period: Timeline.Period,
		window: Timeline.Window,
	): Player.PositionInfo = runCatching {
		// runCatching also swallows errors such as an index past the end of the timeline, and
		// those give the unset info too.
		val nonEmptyTimeline = currentTimeline.takeUnless { it.isEmpty() }
			?: throw IllegalStateException("Current timeline is empty")
		Player.PositionInfo(
			nonEmptyTimeline.getWindow(period.windowIndex, window).uid,
			currentMediaItemIndex,
			window.mediaItem,
			currentTimeline.getPeriod(currentPeriodIndex, period, /* setIds= */ true).uid,
			currentPeriodIndex,
			currentPosition,
			contentPosition,
			C.INDEX_UNSET,
			C.INDEX_UNSET,
		)
	}.getOrNull() ?: Player.PositionInfo(
		null,
		C.INDEX_UNSET,
		null,
		null,
		C.INDEX_UNSET,
		C.TIME_UNSET,
		C.TIME_UNSET,
		C.INDEX_UNSET,
		C.INDEX_UNSET,
	)

	override fun getPlayerError(): PlaybackException? = null
	override val player: Player
		get() = this

	/**
	 * An immutable list of items, each paired with a random UUID string. That string is both the
	 * window uid and the period uid, and there is one window per period.
	 */
	class StubTimeline private constructor(private val queue: List<QueueMediaItem>) : Timeline() {

		companion object {

			/**
			 * Shared instance with no items, used as the initial and cleared timeline.
			 */
			val EMPTY = StubTimeline(emptyList<QueueMediaItem>())

			/**
			 * This factory has the class's name and wraps MediaItems. Each call creates new ids,
			 * so the same MediaItem passed twice gets two different uids.
			 */
			fun StubTimeline(items: List<MediaItem>): StubTimeline = StubTimeline(items.toQueueMediaItems())
			fun MediaItem.toQueueMediaItem() = QueueMediaItem(this)
			fun List<MediaItem>.toQueueMediaItems() = map { it.toQueueMediaItem() }
		}

		override fun getWindowCount() = queue.size

		/**
		 * An unset index returns the window untouched. Otherwise the window has unknown times and
		 * duration, is neither seekable nor dynamic, and spans only the period with its own index.
		 */
		override fun getWindow(windowIndex: Int, window: Window, defaultPositionProjectionUs: Long): Window {
			if (windowIndex == C.INDEX_UNSET) {
				return window
			}
			val item = queue[windowIndex]
			return window.set(
				item.contentId,
				item.mediaItem,
				null,
				C.TIME_UNSET,
				C.TIME_UNSET,
				C.TIME_UNSET,
				false,
				false,
				null,
				0,
				C.TIME_UNSET,
				windowIndex,
				windowIndex,
				0,
			)
		}

		override fun getPeriodCount() = queue.size

		/**
		 * id and uid are both the contentId, and the window index equals the period index. setIds
		 * is ignored. An index outside the queue throws, which getUidOfPeriodOrNull and the
		 * position helper catch.
		 */
		override fun getPeriod(periodIndex: Int, period: Period, setIds: Boolean): Period {
			val contentId = queue[periodIndex].contentId
			return period.set(contentId, contentId, periodIndex, C.TIME_UNSET, 0)
		}

		override fun getIndexOfPeriod(uid: Any): Int {
			// Only String uids can match. indexOfFirst returns -1 when nothing matches, which
			// equals C.INDEX_UNSET.
			if (uid !is String) return C.INDEX_UNSET
			return queue.indexOfFirst { it.contentId == uid }
		}

		override fun getUidOfPeriod(periodIndex: Int): String = queue[periodIndex].contentId

		/**
		 * Equality compares the queues entry by entry, random contentIds included. hashCode is
		 * derived from the same queue.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is StubTimeline) return false

			return queue == other.queue
		}

		override fun hashCode(): Int = queue.hashCode() * 31

		/**
		 * Returns null for any index outside the queue, including C.INDEX_UNSET and any index on
		 * an empty timeline.
		 */
		fun getUidOfPeriodOrNull(periodIndex: Int) = runCatching { getUidOfPeriod(periodIndex) }.getOrNull()

		/**
		 * The inserted items get new ids, and the existing entries keep theirs.
		 */
		fun copyWithNewMediaItems(index: Int, newMediaItems: List<MediaItem>): StubTimeline {
			val newQueue = queue.toMutableList()
			newQueue.addAll(index, newMediaItems.toQueueMediaItems())
			return StubTimeline(newQueue)
		}

		/**
		 * Keeps the prefix [0,fromIndex) and the suffix [toIndex,size). For example, removing 1..3
		 * from 5 items keeps items 0, 3 and 4. subList throws unless 0 ≤ fromIndex ≤ toIndex ≤
		 * size.
		 */
		fun copyWithRemovedMediaItems(fromIndex: Int, toIndex: Int): StubTimeline {
			val newQueue = queue.toMutableList()
			newQueue.clear()
			newQueue += queue.subList(0, fromIndex)
			newQueue += queue.subList(toIndex, queue.size)
			return StubTimeline(newQueue)
		}

		fun copyWithMovedMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int): StubTimeline {
			val newQueue = queue.toMutableList()
			Util.moveItems(newQueue, fromIndex, toIndex, newIndex)
			return StubTimeline(newQueue)
		}

		/**
		 * Falls back to 0 when the uid is null or no longer present.
		 */
		fun getIndexOfPeriodOrZero(uid: Any?): Int = uid
			?.let { getIndexOfPeriod(it) }
			?.takeIf { it != C.INDEX_UNSET } ?: 0

		/**
		 * A data class, so equality includes the contentId. The default id is random per
		 * construction, which makes two entries holding the same MediaItem unequal.
		 */
		data class QueueMediaItem(val mediaItem: MediaItem, val contentId: String = UUID.randomUUID().toString())
	}
}
