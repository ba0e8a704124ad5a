package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

public class AnimationLoop(
    private val controller: AnimationController,
) {
    public suspend fun run() {
        // Runs until the coroutine is cancelled. The finally block clears loopJob even when
        // cancellation or animate ends the loop with an exception.
        try {
            while (coroutineContext.isActive) {
                val event = controller.events.i()
                val largeStepPx = controller.density.h0(6.0F)
                val smallStepPx = controller.density.h0(1.0F)
                controller.animate(controller.target, event, largeStepPx, smallStepPx)
            }
        } finally {
            // The loop is over, so the controller no longer holds a running job.
            controller.loopJob = null
        }
    }
}
