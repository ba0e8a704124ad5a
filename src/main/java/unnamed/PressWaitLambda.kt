@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl as PressScope

internal class PressWaitLambda(
    private val pressScope: PressScope,
) {

    /**
     * Suspends until the tracked press is released, and throws if the press gesture is cancelled.
     */
    suspend operator fun invoke() {
        pressScope.awaitRelease()
    }
}
