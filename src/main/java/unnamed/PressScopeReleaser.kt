/*
 * Suspends to release a wrapped Compose press gesture scope, reached by suppressing visibility
 * checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl as PressScope

internal class PressScopeReleaser(
    private val pressScope: PressScope
) {
    suspend fun release() {
        pressScope.release()
    }
}
