/*
 * Cancels the given press gesture scope; the suppression gives access to the internal scope
 * implementation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl as PressScope

internal class ReleasePressLambda(
    private val pressScope: PressScope,
) {
    suspend operator fun invoke() {
        pressScope.cancel()
    }
}
