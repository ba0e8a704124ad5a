/*
 * Resets a Compose press gesture scope; the suppressions allow calling the library-internal
 * PressGestureScopeImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl as PressScope

internal class PressReleaseLambda(private val pressScope: PressScope) {
    suspend operator fun invoke() {
        pressScope.reset()
    }
}
