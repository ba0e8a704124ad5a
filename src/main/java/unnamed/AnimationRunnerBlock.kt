/*
 * Runs one animation for an Animatable2 owner and reports why it ended. It first sets the owner's
 * velocity, target value and running flag. It then copies the internal state into a fresh
 * AnimationState2. That copy and a shared BooleanRef go to an AnimationFrameHandler, which
 * ComposeHelper.animate drives. The owner's endAnimation runs both after a normal finish and after
 * cancellation.
 */
package unnamed

import androidx.compose.animation.core.AnimationEndReason
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

/**
 * Запускает [animation] от текущего состояния [owner] и возвращает результат
 * с причиной окончания. При завершении и при отмене анимация [owner] закрывается.
 */
class AnimationRunnerBlock(
    val owner: Animatable2,
    val initialVelocity: Any?,
    val animation: Cursor2,
    val startTime: Long,
    val block: (Animatable2) -> Unit,
) {
    suspend operator fun invoke(): AnimationResult {
        try {
            val curAnim = this.owner
            // The velocity is written before the snapshot below, so the copied start state begins
            // at initialVelocity.
            curAnim.internalState.velocityVector = curAnim.converter.toVector(this.initialVelocity)
            this.owner.targetValueState.value = animation.current
            this.owner.isRunningState.value = true

            val internalState = this.owner.internalState
            // Копия текущего состояния без времени завершения
            val startState = AnimationState2(
                internalState.converter,
                internalState.valueState.value,
                ComposeHelper.copyVector(internalState.velocityVector),
                internalState.lastFrameTimeNanos,
                Long.MIN_VALUE,
                internalState.isRunning,
            )
            // This starts as false and is handed only to the frame handler; after the run, true
            // selects BoundReached and false selects Finished.
            val endReason = Ref.BooleanRef()

            val animationScope = AnimationFrameHandler(
                this.owner,
                startState,
                block,
                endReason,
                0
            )
            ComposeHelper.animate(
                startState,
                this.animation,
                this.startTime,
                animationScope
            )

            val reason = if (endReason.element) {
                AnimationEndReason.BoundReached
            } else {
                AnimationEndReason.Finished
            }
            this.owner.endAnimation()
            return AnimationResult(startState, reason)
        } catch (e: CancellationException) {
            this.owner.endAnimation()
            // endAnimation has already run, so the owner is reset before the cancellation reaches
            // the caller.
            throw e
        }
    }
}
