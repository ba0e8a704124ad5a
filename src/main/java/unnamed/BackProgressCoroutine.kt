package unnamed

import android.window.BackEvent

class BackProgressCoroutine constructor(
    private val transitionOptions: Animatable2,
    private val backEvent: BackEvent,
) {

    suspend operator fun invoke() {
        val progress = backEvent.progress
        val springSpec = DEFAULT_SPEC
        // The raw gesture progress goes through DEFAULT_SPEC before it is applied.
        val transformedProgress = springSpec.transform(progress)
        transitionOptions.snapTo(transformedProgress)
    }
}
