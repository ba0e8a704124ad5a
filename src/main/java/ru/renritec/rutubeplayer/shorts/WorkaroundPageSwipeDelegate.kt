/*
 * Turns vertical touch drags into a page-swipe offset and a final PREV, NEXT or CURRENT result.
 * handleTouchEvent stores the raw Y on ACTION_DOWN. On ACTION_MOVE it decides whether a swipe is
 * allowed, then reports a clamped offset to the listener. On ACTION_UP or ACTION_CANCEL it picks a
 * result and either animates the offset to that page's position or reports the result at once. The
 * fields swiping, downEvent and animator are shared with cancelSwipe, which clears them, and every
 * path still hands the event to defAction.
 */
package ru.renritec.rutubeplayer.shorts

import swipeanimation.SwipeAnimatorListener
import swipeanimation.SwipeResultAnimatorListener
import android.animation.ValueAnimator
import android.view.MotionEvent
import kotlin.jvm.JvmInline
import kotlin.math.abs

/**
 * Делегат для обработки свайпа между страницами.
 */
class WorkaroundPageSwipeDelegate(
    private val hasPrevPageProvider: () -> Boolean,
    private val hasNextPageProvider: () -> Boolean,
    private val containerHeightProvider: () -> Float,
    swipeListener: ShortsPageSwipeListener,
) {

    /**
     * True only from the first accepted move until up, cancel or cancelSwipe.
     */
    private var swiping: Boolean = false
    /**
     * A null value means no gesture has started, so moves are ignored until the next ACTION_DOWN.
     */
    private var downEvent: SwipeEvent? = null
    private var animator: ValueAnimator? = null
    private var locked = false

    /**
     * Текущий слушатель свайпов.
     */
    var listener: Listener = swipeListener
        private set

    /**
     * Returns the current Y minus the down Y, so dragging upward is negative. For example, with
     * height 1000, down at 500 and the finger at 200, the offset is -300. If there is no next
     * page, the lower bound is 0 and the result becomes 0.
     */
    private fun clampOffset(value: Float, moveEvent: SwipeEvent?): Float {
        val containerHeight = containerHeightProvider()
        val minOffset = if (hasNextPageProvider()) -containerHeight else 0f
        val maxOffset = if (hasPrevPageProvider()) containerHeight else 0f
        return (value - (moveEvent?.y ?: 0f)).coerceIn(minOffset, maxOffset)
    }

    /**
     * Обработка touch-событий.
     * @param event Событие касания
     * @param defAction Действие по умолчанию
     * @return Результат обработки
     */
    fun handleTouchEvent(event: MotionEvent?, defAction: (MotionEvent?) -> Boolean): Boolean {
        if (locked || event == null) {
            return defAction(event)
        }
        val y = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downEvent = SwipeEvent(y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves without a recorded down are ignored, and so are moves while the settle
                // animation is still running.
                if (downEvent == null || animator?.isRunning == true) {
                    return defAction(event)
                }

                // The check repeats on each move until it succeeds, so a swipe can begin later in
                // the gesture if canSwipe becomes true.
                if (!swiping) {
                    val diff = abs(y - (downEvent?.y ?: 0f))
                    if (diff > 0f) {
                        swiping = (hasNextPageProvider() || hasPrevPageProvider()) && listener.canSwipe()
                    }
                }

                if (swiping) {
                    val offset = clampOffset(y, downEvent)
                    listener.onSwipeProgress(offset)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (swiping) {
                    swiping = false
                    val offset = clampOffset(y, downEvent)
                    val containerHeight = containerHeightProvider()

                    val swipeResult = when {
                        // Drags within 10% of the height snap back: with height 1000, an offset of
                        // -80 gives CURRENT and -150 gives NEXT.
                        abs(offset) <= containerHeight * 0.1f -> Listener.SwipeResult.CURRENT
                        hasNextPageProvider() && offset < 0f -> Listener.SwipeResult.NEXT
                        hasPrevPageProvider() && offset > 0f -> Listener.SwipeResult.PREV
                        else -> Listener.SwipeResult.CURRENT
                    }

                    val targetOffset = when (swipeResult) {
                        Listener.SwipeResult.PREV -> containerHeight
                        Listener.SwipeResult.NEXT -> -containerHeight
                        Listener.SwipeResult.CURRENT -> 0f
                    }

                    // An offset already at its target, such as 0 for CURRENT or exactly -1000 for
                    // NEXT, skips the animation and reports the result directly.
                    if (offset != targetOffset) {
                        val animator = ValueAnimator.ofFloat(offset, targetOffset).apply {
                            duration = 200
                            // Animated values go to the same onSwipeProgress, so the listener sees
                            // one continuous offset from the release point to the target.
                            addUpdateListener { animator ->
                                listener.onSwipeProgress(animator.animatedValue as Float)
                            }
                            addListener(SwipeResultAnimatorListener(this@WorkaroundPageSwipeDelegate, swipeResult))
                            addListener(SwipeAnimatorListener(this@WorkaroundPageSwipeDelegate, swipeResult))
                        }
                        animator.start()
                        // Kept so that the move check above and cancelSwipe can see the running
                        // animation.
                        this.animator = animator
                    } else {
                        listener.onSwipeFinished(swipeResult)
                    }

                    // Clearing this makes later moves in the same gesture do nothing until a new
                    // ACTION_DOWN.
                    downEvent = null
                }
            }
        }

        return defAction(event)
    }

    /**
     * Отменяет текущий свайп.
     */
    fun cancelSwipe() {
        // Cancelling a ValueAnimator also fires the cancel and end callbacks of its registered
        // listeners.
        animator?.cancel()
        swiping = false
        downEvent = null
        animator = null
    }

    /**
     * Проверяет, идет ли сейчас свайп.
     * @return `true`, если идет свайп
     */
    fun isSwiping(): Boolean = swiping

    /**
     * Устанавливает состояние блокировки.
     * @param value `true`, чтобы заблокировать
     */
    fun setLocked(value: Boolean) {
        locked = value
        // Both locking and unlocking abort any swipe in progress; while locked, every event goes
        // straight to defAction.
        cancelSwipe()
    }

    /**
     * Слушатель событий свайпа.
     */
    interface Listener {
        /**
         * Вызывается при изменении прогресса свайпа.
         * @param offset Смещение в пикселях
         */
        fun onSwipeProgress(offset: Float)

        /**
         * Вызывается, когда свайп завершен.
         * @param pageSwipeResult Результат свайпа
         */
        fun onSwipeFinished(pageSwipeResult: SwipeResult)

        /**
         * Проверяет, можно ли сейчас свайпать.
         * @return `true`, если свайп разрешен
         */
        fun canSwipe(): Boolean

        /**
         * Результат свайпа.
         */
        enum class SwipeResult { PREV, NEXT, CURRENT }
    }

    /**
     * Вспомогательный класс для хранения координат касания.
     */
    @JvmInline
    private value class SwipeEvent(val y: Float)

}
