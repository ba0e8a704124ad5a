/*
 * Keeps one player state (block, playback, drag) in a MutableStateFlow and exposes it through
 * transformableStateFlow together with an enabled flag, alongside a shared flow of one-shot
 * events. Each setter replaces one part of the state with an atomic copy. The block type arrives
 * through a lifecycle observer once bindLifecycle has been called. changeTimelineVisibility
 * decides the visibility source, may reset playback and drag progress, and sends events only when
 * visibility flips after a drag was seen.
 */
package ru.ralratix.feed.player.video.control.state

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import on.PlaybackState
import on.PlayerState
import on.PlayerStateEvent
import on.TimelineBlockState
import on.TimelineDragInfo
import on.TimelineHidden
import on.TimelineVisibility
import ru.ralratix.feed.player.video.control.state.model.PlayerBlockType
import ru.ralratix.feed.player.video.control.state.model.TimelineVisibilitySource
import ru.ralratix.feed.player.video.coroutines.transformableStateFlow
import ru.ralratix.feed.player.video.ui.widget.timeline.TimelineDragState

class PlayerStateControllerImpl : PlayerStateController, PlayerStateProvider {
	private val stateFlow = MutableStateFlow(
		PlayerState(
			block = TimelineBlockState(),
			playback = PlaybackState(),
			drag = TimelineDragInfo()
		)
	)
	private val enabledFlow = MutableStateFlow(false)
	/**
	 * With no replay or buffer, events emitted while nothing collects are dropped.
	 */
	private val eventFlow = MutableSharedFlow<PlayerStateEvent>()
	override val state
		get() = stateFlow.asStateFlow().transformableStateFlow(enabledFlow) { it }
	override val event = eventFlow.asSharedFlow()
	private val blockTypeObserver = PlayerBlockTypeObserver(::setBlockType)
	/**
	 * Set when a visibility change arrives during a drag, and cleared only by a later
	 * scroll-driven show.
	 */
	private var dragPending = false

	override fun setEnabled(enabled: Boolean) {
		enabledFlow.value = enabled
	}

	override fun setPlaybackState(state: PlaybackState) {
		stateFlow.update { it.copy(playback = state) }
	}

	override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
		lifecycleOwner.lifecycle.addObserver(blockTypeObserver)
	}

	override fun setDragState(dragState: TimelineDragInfo) {
		stateFlow.update { it.copy(drag = dragState) }
	}

	override fun setTimelineEnabled(enabled: Boolean) {
		stateFlow.update { it.copy(block = it.block.copy(timelineEnabled = enabled)) }
	}

	override suspend fun changeTimelineVisibility(visibility: TimelineVisibility) {
		var nextVisibility = visibility
		val oldVisibility = state.value.drag.visibility
		val scrollVisible: Boolean
		// A visibility flip from a non-system source keeps the previous source
		if (visibility.visible != oldVisibility.visible &&
			oldVisibility.source != nextVisibility.source &&
			nextVisibility.source != TimelineVisibilitySource.SYSTEM
		) {
			// Example: old state hidden with source SCROLL, new request shown from another
			// non-SYSTEM source, so the result keeps SCROLL and counts as scroll-visible.
			nextVisibility = nextVisibility.copy(source = oldVisibility.source)
		}
		scrollVisible = nextVisibility.source == TimelineVisibilitySource.SCROLL &&
			nextVisibility.visible
		val resetDrag = scrollVisible && !nextVisibility.consumed
		// This is checked before the update below, because that update always sets the drag state
		// to CONTENT.
		if (state.value.drag.state == TimelineDragState.DRAG) dragPending = true
		stateFlow.update {
			it.copy(
				playback = when {
					resetDrag -> PlaybackState()
					else -> it.playback
				},
				drag = it.drag.copy(
					progress = when {
						resetDrag -> 0f
						else -> it.drag.progress
					},
					state = TimelineDragState.CONTENT,
					visibility = nextVisibility
				)
			)
		}
		// A pending drag persists across calls until visibility actually flips.
		if (oldVisibility.visible == nextVisibility.visible || !dragPending) return
		emitEvent(PlayerStateEvent.Timeline.VisibilityChanged(true))
		if (scrollVisible) {
			dragPending = false
			emitEvent(TimelineHidden)
		}
	}

	override suspend fun emitEvent(event: PlayerStateEvent) {
		eventFlow.emit(event)
	}

	/**
	 * Callback handed to blockTypeObserver.
	 */
	private fun setBlockType(blockType: PlayerBlockType) {
		stateFlow.update {
			it.copy(block = it.block.copy(blockType = blockType))
		}
	}
}
