/*
 * Reaches the internal release of Compose's press gesture scope by suppressing visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl as PressScope

internal suspend fun PressScope.pressReleaseAction() {
    release() // PressGestureScopeImpl.release (DensityGate.dismiss copy)
}
