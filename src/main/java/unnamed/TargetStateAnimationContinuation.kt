/*
 * Suspends until the controller has animated to targetState. A new target stops running
 * animations, resets progress and retargets the transition at time 0. The function then waits
 * until composition reflects the target and returns early if the target holder already has it.
 * Otherwise, while progress is below 1, it reuses or rebuilds the seek animation for the given
 * spec. Finally it runs the animation, syncs the state, finishes the transition and resets
 * progress to 0.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong

internal suspend fun AnimatedStateController.animateToTargetState(targetState: Any?, transition: TransitionDriver, animationSpec: AnimationSpecSource?) {
    val currentState = (currentStateHolder as MutableStateImpl).value
    if (targetState != currentState) {
        stopAnimations()
        updateProgress(0f)
        transition.updateTarget(targetState)
        transition.seekTo(0L)
        syncCurrentState(currentState)
        (currentStateHolder as MutableStateImpl).value = targetState
    }
    // The mutex is released in finally, so a failing read does not leave it locked.
    compositionMutex.lock()
    val composed = try {
        composedState
    } finally {
        compositionMutex.unlock(null)
    }
    if (targetState != composed) {
        // Long.MIN_VALUE means no frame time is known yet, so the function waits for the clock's
        // next frame instead of running doFrame directly.
        if (lastFrameNanos == Long.MIN_VALUE) {
            ClockLookup.fromContext(coroutineContext).awaitFrame(frameCallback)
        } else {
            doFrame()
        }
        waitForTarget()
    }
    if ((targetStateHolder as MutableStateImpl).value == targetState) {
        return
    }
    if (progress() < 1f) {
        val current = seekAnimation
        val vectorSpec = animationSpec?.toVectorSpec()
        // Rebuild the seek animation when there is none yet or the spec changed
        if (current == null || vectorSpec != current.spec) {
            val previousSpec = current?.spec
            val target = AnimatedStateController.TARGET_VECTOR
            var velocity = AnimatedStateController.DEFAULT_VELOCITY
            // Velocity carries over from the previous spec at its play time. A spec-less animation
            // that had started gets a constant rate instead: 500_000_000 ns is 0.5 s, which gives
            // velocity 2. A duration that is not positive keeps the default.
            if (previousSpec != null) {
                velocity = previousSpec.velocityAt(
                    current!!.playTimeNanos,
                    current.startVector,
                    target,
                    current.velocity ?: velocity) as FloatVector
            } else if (current != null && current.playTimeNanos != 0L) {
                val duration = current.totalDurationNanos
                // A duration of Long.MIN_VALUE falls back to the controller's total duration.
                val seconds = (if (duration == Long.MIN_VALUE) totalDurationNanos else duration) / 1e9f
                if (!(seconds <= 0f)) {
                    velocity = FloatVector(1f / seconds)
                }
            }
            // An existing SeekState is reused and restarted from the current progress with play
            // time 0.
            val animation = current ?: SeekState()
            val startVector = animation.startVector
            animation.spec = vectorSpec
            animation.isComplete = false
            animation.startValue = progress()
            startVector.put(progress(), 0)
            val duration = totalDurationNanos
            animation.totalDurationNanos = duration
            animation.playTimeNanos = 0L
            animation.velocity = velocity
            // Without a spec, only the remaining fraction is played: progress 0.25 of 400_000_000
            // ns gives 300_000_000 ns.
            animation.specDurationNanos = if (vectorSpec != null) {
                vectorSpec.durationNanos(startVector, target, velocity)
            } else {
                ((1.0 - progress()) * duration).roundToLong()
            }
            seekAnimation = animation
        }
    }
    runAnimation()
    syncCurrentState(targetState)
    finishTransition()
    updateProgress(0f)
}
