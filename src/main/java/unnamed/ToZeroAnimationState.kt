package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

/**
 * Holds a float value that can be animated to zero frame by frame.
 */
class ToZeroAnimationState constructor(spec: SpecProvider) {
    private var lastFrameTime = Long.MIN_VALUE
    private var isRunning = false
    private var value: Float = 0f
    private var velocity = ZERO_VALUE

    private val mutatorMutex = spec.create(floatConverter)

    /**
     * Animates [value] to zero, reporting each frame's change to [socketFactory]
     * and calling [callback] after every frame.
     */
    suspend fun animateToZero(
        socketFactory: LaunchChromeTabCallback,
        callback: TaggedThunk,
    ) {
        // Only one animation may run at a time, because the frame state below is shared.
        if (isRunning) {
            failCheck("animateToZero called while previous animation is running")
        }
        // When the context has no scale, the animation runs at normal speed (1).
        val durationScale = coroutineContext[durationScaleKey]?.scaleFactor ?: 1f
        isRunning = true
        try {
            // With a zero duration scale only a single frame is run.
            do {
                // Values within 0.01 of zero end the loop, and the final frame below clears them.
                if (abs(value) < 0.01f) break
                frameClock(coroutineContext).withFrame { frameTimeNanos ->
                    if (lastFrameTime == Long.MIN_VALUE) {
                        lastFrameTime = frameTimeNanos
                    }
                    // This is the time since the previous frame, divided by the scale. For
                    // example, frames 16_000_000 ns apart with a scale of 2 give 8_000_000.
                    val playTimeNanos = ((frameTimeNanos - lastFrameTime) / durationScale).toLong()
                    val current = FloatVector(value)
                    val newValue = mutatorMutex.valueAt(playTimeNanos, current, velocity)
                    velocity = mutatorMutex.velocityAt(playTimeNanos, current, velocity)
                    lastFrameTime = frameTimeNanos
                    val delta = value - newValue
                    value = newValue
                    socketFactory(delta)
                }
                callback.invoke()
            } while (durationScale != 0f)

            // Any remainder is consumed in one last frame so the value ends at zero.
            if (abs(value) != 0f) {
                frameClock(coroutineContext).withFrame { _ ->
                    socketFactory(value)
                    value = 0f
                }
                callback.invoke()
            }
        } finally {
            // This reset also runs on cancellation, so the next call starts fresh.
            lastFrameTime = Long.MIN_VALUE
            velocity = ZERO_VALUE
            isRunning = false
        }
    }

    companion object {
        private val ZERO_VALUE = FloatVector(0f)
    }
}
