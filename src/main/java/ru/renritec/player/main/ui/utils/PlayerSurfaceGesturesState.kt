/*
 * Tracks one vertical drag on the player surface and turns it into an offset and a direction.
 * updateSize should be called first, because every threshold stays zero until then. onDragStart
 * marks where the drag begins. applyDrag runs on each move: it hands the offset math and the
 * choice of direction to the strategy, then passes the offset to animator. onVerticalDragEnd takes
 * the last direction, clears everything through reset and emits that direction once on
 * directionEvents, while directionState follows the direction live during the drag.
 */
package ru.renritec.player.main.ui.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Состояние управления действиями в плеерной поверхности
 */
internal class PlayerSurfaceGesturesState(
    private val scope: CoroutineScope,
    public val animator: AdWebView,
    private val strategy: PlayerSurfaceGesturesStrategy,
    private val sizeFactorX: Float,
    private val sizeFactorY: Float,
    private val sizeFactorZ: Float,
    private val sizeFactorW: Float,
) {
    /**
     * Running drag offset: each applyDrag passes the previous value to the strategy and stores
     * what comes back, and reset sets it back to 0.
     */
    private var offset: Float = 0f
    private var size: IntSize = IntSize.Zero
    // Точка начала перетаскивания
    private var dragStartPosition: Offset = Offset.Unspecified
    /**
     * Thresholds derived from the surface height in updateSize; all of them are 0 until it is
     * called.
     */
    private var sizeX: Float = 0f
    private var sizeY: Float = 0f
    private var sizeZ: Float = 0f
    private var sizeW: Float = 0f
    private var mutableIsDraggingState: Boolean = false
    /**
     * Backed by Compose state so readers of isActive recompose, unlike the plain isDragging flag.
     */
    private var mutableActiveState: Boolean by mutableStateOf(false)

    private val mutableDirectionState = MutableStateFlow<PlayerSurfaceGesturesDragDirection?>(null)
    public val directionState: StateFlow<PlayerSurfaceGesturesDragDirection?> =
        mutableDirectionState.asStateFlow()

    /**
     * No replay and no extra buffer: emit waits for current collectors, and a value sent while
     * nobody collects is dropped.
     */
    private val mutableDirectionEvents = MutableSharedFlow<PlayerSurfaceGesturesDragDirection?>()
    public val directionEvents: SharedFlow<PlayerSurfaceGesturesDragDirection?> =
        mutableDirectionEvents.asSharedFlow()

    /**
     * Активно ли действие
     */
    val isActive: Boolean
        get() = mutableActiveState

    /**
     * Идет ли перетаскивание
     */
    public val isDragging: Boolean
        get() = mutableIsDraggingState

    /**
     * Обновить размеры
     */
    fun updateSize(size: IntSize) {
        this.size = size
        // Only the height is used, so with a height of 1000 and a sizeFactorX of 0.2, sizeX
        // becomes 200.
        sizeX = size.height * sizeFactorX
        sizeY = size.height * sizeFactorY
        sizeZ = size.height * sizeFactorZ
        sizeW = size.height * sizeFactorW
    }

    /**
     * Нужно ли начать обработку
     */
    fun shouldStartDrag(dragAmount: Float): Boolean {
        return strategy.isDragStart(dragAmount)
    }

    /**
     * Применить смещение при перетаскивании
     */
    fun applyDrag(dragAmount: Float, position: Offset) {
        offset = strategy.calculateOffset(
            dragAmount = dragAmount,
            offset = offset,
            sizeX = sizeX,
            sizeY = sizeY,
            startPosition = dragStartPosition,
            position = position
        )

        // The previous direction goes to the strategy along with the new offset, so the result can
        // depend on what was chosen before.
        val lastDirection = mutableDirectionState.value
        mutableDirectionState.value = strategy.calculateDirection(
            prevDirection = lastDirection,
            offset = offset,
            sizeX = sizeX,
            sizeY = sizeY,
            sizeZ = sizeZ,
            sizeW = sizeW
        )
        // обновляем анимацию с текущим смещением
        animator.update(
            // смещение
            offset = offset,
            size = size,
            sizeFactor = sizeFactorX
        )
    }

    /**
     * Закончить действие
     */
    fun onVerticalDragEnd() {
        // Read before reset, because reset sets the state to null and the emitted event would then
        // always be null.
        val direction: PlayerSurfaceGesturesDragDirection? = mutableDirectionState.value
        reset()
        // Emitted in a coroutine so this call returns at once; the value is null if the drag never
        // reached a direction.
        scope.launch {
            mutableDirectionEvents.emit(value = direction)
        }
    }

    /**
     * Сброс
     */
    fun reset() {
        offset = 0f
        mutableIsDraggingState = false
        mutableDirectionState.value = null
        animator.reset()
        dragStartPosition = Offset.Unspecified
        mutableActiveState = false
    }

    fun onDragStart(position: Offset) {
        dragStartPosition = position
        mutableIsDraggingState = true
        mutableActiveState = true
    }
}
