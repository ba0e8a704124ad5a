package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun <S> CoroutineScope.transitionUpdateContinuation(
    targetState: S,
    oldTargetState: S,
    controller: AnimatedStateController<S>,
    transition: Transition2<S>,
    fraction: Float,
) {
    if (targetState == oldTargetState) {
        // Same target: drop the pending animation and stop if the current state already matches.
        controller.pendingAnimation = null
        if (controller.currentStateHolder.value == targetState) {
            // Nothing is left to animate, so the fraction update, child animations and
            // finishUpdate are all skipped.
            return
        }
    } else {
        controller.prepareForNewTarget()
    }

    // Update the transition's state value to be the new target state if it's changed.
    if (targetState != oldTargetState) {
        transition.updateTarget(targetState)
        // Play time restarts at zero each time the target changes.
        transition.setPlayTime(0L)
        controller.targetStateHolder.value = targetState
        transition.resetFraction(fraction)
    }

    // Set the controller's animation fraction.
    controller.updateFraction(fraction)

    // Animate the child animations in a new coroutine, or reset the frame time when there are none.
    if (controller.childAnimations.isNotEmpty()) {
        // launch returns immediately, so finishUpdate below does not wait for the child
        // animations.
        launch {
            controller.animateToFraction()
        }
    } else {
        controller.lastFrameTime = Long.MIN_VALUE
    }

    // Suspend until the controller is ready, then finish the update.
    controller.registerNode()
    controller.finishUpdate()
}
