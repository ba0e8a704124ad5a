/*
 * Drives a swipeable panel between hidden, partially expanded and expanded states, mirroring each
 * requested state into a SimpleExpandedScreenStateHolder. hide, expand and partialExpand update
 * the holder at once and queue the target state. The queued states are animated only while
 * activateManualStateChange is in composition, which then writes the settled value back to the
 * holder. setupPendingState replays the holder's stored state when it first enters composition,
 * and the nested scroll connection routes child drags and flings into performDrag and
 * performFling.
 */
package ru.renritec.player.plugin.renritec.description.core.base.utils

import android.annotation.SuppressLint
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender

/**
 * The holder is built before the superclass so that its handleConfirmStateChange can be passed as
 * the confirmStateChange callback.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SimpleExpandedScreenAnchorsState private constructor(
    scope: CoroutineScope,
    val stateHolder: SimpleExpandedScreenStateHolder
) :
    SwipeableState<SimpleExpandedScreenState>(
        initialValue = SimpleExpandedScreenState.Hidden,
        animationSpec = SwipeableDefaults.AnimationSpec,
        confirmStateChange = stateHolder::handleConfirmStateChange
    ) {

    constructor(scope: CoroutineScope) : this(
        scope = scope,
        stateHolder = SimpleExpandedScreenStateHolder(
            scope = scope,
            state = SimpleExpandedScreenState.Hidden,
        )
    )

    private val offsetFlow = MutableStateFlow<Float>(offset.value)
    private val anchorsFlow = MutableStateFlow<Map<Float, SimpleExpandedScreenState>>(emptyMap())

    /**
     * Carries target states from hide, expand and partialExpand to the collector in
     * activateManualStateChange.
     */
    private val stateEvents = SingleEventSender<SimpleExpandedScreenState>(scope, 2)

    init {
        // The lambda reads targetValue on each call, so the holder sees the current swipe target
        // rather than a copy taken here.
        stateHolder.setProvider { targetValue }
    }

    /**
     * Объект-ресивер для nestedScroll.
     */
    @OptIn(ExperimentalMaterialApi::class)
    val nestedScrollConnection = BottomSheetNestedScrollConnection()

    /**
     * Контроллирует возможность сворачивания компонента за пределы полузафикисрованной позиции.
     */
    val hideEnabled = MutableStateFlow(true)

    /**
     * Restores hideEnabled to true when activateManualStateChange leaves composition.
     */
    private class HideEnabledResetter(
        private val state: SimpleExpandedScreenAnchorsState
    ) : DisposableEffectResult {
        override fun dispose() {
            state.hideEnabled.value = true
        }
    }

    private var lastOffset = Float.NEGATIVE_INFINITY

    private val scrollInProgress = MutableStateFlow(false)

    @SuppressLint("ComposableNaming")
    @Composable
    fun activateManualStateChange() {
        LaunchedEffect(this) {
            stateEvents
                .channel
                .receiveAsFlow()
                .collectLatest { targetState ->
                    runCatching {
                        animateTo(targetState)
                        stateHolder.state = currentValue
                        // After the animation settles, hideEnabled is true only when the settled
                        // state is hidden.
                        stateHolder.hideEnabled = currentValue.isHidden
                    }
                }
        }

        DisposableEffect(this) {
            HideEnabledResetter(this@SimpleExpandedScreenAnchorsState)
        }
    }

    fun hide() {
        // When hiding is disabled, the holder keeps its previous state, yet Hidden is still queued
        // for animation.
        if (hideEnabled.value) {
            stateHolder.hideEnabled = true
            stateHolder.state = SimpleExpandedScreenState.Hidden
        }
        stateEvents.send(SimpleExpandedScreenState.Hidden)
    }

    fun expand() {
        // The target is stored in the holder before animating, so setupPendingState can replay it
        // even if no collector is active.
        stateHolder.hideEnabled = false
        stateHolder.state = SimpleExpandedScreenState.Expanded
        stateEvents.send(SimpleExpandedScreenState.Expanded)
    }

    fun partialExpand() {
        stateHolder.hideEnabled = false
        stateHolder.state = SimpleExpandedScreenState.PartialExpanded
        stateEvents.send(SimpleExpandedScreenState.PartialExpanded)
    }

    @SuppressLint("ComposableNaming")
    @Composable
    fun setupPendingState() {
        // Keyed on Unit, so it runs once each time this call enters composition.
        LaunchedEffect(Unit) {
            val targetState = stateHolder.state
            stateHolder.hideEnabled = targetState.isHidden
            runCatching { animateTo(targetState) }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    internal inner class BottomSheetNestedScrollConnection : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val delta = available.y
            // Only upward drags are taken before the child scrolls, so the panel rises before the
            // content scrolls. The amount performDrag consumes is reported on the y axis only.
            return if (delta < 0 && source == NestedScrollSource.Drag) {
                val paperOffset = performDrag(delta)

                Offset(0f, paperOffset)
            } else {
                Offset.Zero
            }
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            scrollInProgress.value = true

            // Drag left over by the child in either direction moves the panel, for example pulling
            // down once a list is at its top.
            return if (source == NestedScrollSource.Drag) {
                val paperOffset = performDrag(available.y)
                Offset(0f, paperOffset)
            } else {
                Offset.Zero
            }
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            // An upward fling is handed entirely to the panel and reported as fully consumed, so
            // the child gets no velocity.
            if (available.y < 0 && offset.value > lastOffset) {
                performFling(available.y)
                return available
            }

            return Velocity.Zero
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            scrollInProgress.value = false

            // Any remaining fling velocity settles the panel and is reported as consumed.
            performFling(available.y)
            return available
        }
    }
}
