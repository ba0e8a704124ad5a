/*
 * Handles start and stop events for a watch session. On stop it timestamps the surrogate timer and
 * pauses the virtual timer unless their flags are already set. On start it reports BG when state
 * is not 1 and resets both timers.
 */
package unnamed

class LifecycleEventHandler(private val controller: WatchSessionController) {
	suspend operator fun invoke(it1: androidx.lifecycle.Lifecycle.Event) {
		when(it1) {
			androidx.lifecycle.Lifecycle.Event.ON_START -> {
				if (controller.state != 1) {
					controller.reportState(SessionStateEvent.BG)
				}

				// Both branches set identical values. A set flag survives start only when state is
				// not 1.
				with(controller.surrogateTimer) {
					if (controller.state == 1) {
						sessionStartTimestamp = 0
						shouldAddAccumulatedSurrogateDuration = false
					} else if (!shouldAddAccumulatedSurrogateDuration) {
						sessionStartTimestamp = 0
						shouldAddAccumulatedSurrogateDuration = false
					}
				}

				with(controller.virtualTimer) {
					if (controller.state == 1) {
						virtualTimeStart = 0
						virtualTimePause = 0
						pause = false
						timerDeferred?.cancel(null)
						pause = false
					} else if (!pause) {
						virtualTimeStart = 0
						virtualTimePause = 0
						pause = false
						timerDeferred?.cancel(null)
					}
				}
			}
			androidx.lifecycle.Lifecycle.Event.ON_STOP -> {
				with(controller.surrogateTimer) {
					// While the flag is set, an earlier timestamp is kept rather than overwritten.
					if (!shouldAddAccumulatedSurrogateDuration) {
						sessionStartTimestamp = TimeProvider.now()
					}
				}
				with(controller.virtualTimer) {
					if (!pause) {
						pause()
					}
				}
			}

			else -> {}
		}
	}
}
