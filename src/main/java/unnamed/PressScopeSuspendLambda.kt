/*
 * Calls the press gesture scope's internal release; the file-level suppression is what permits
 * this reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.gestures.PressGestureScopeImpl as PressScope

internal fun PressScope.pressScopeDismiss() {
    this.release() // PressGestureScopeImpl.release (DensityGate.dismiss copy)
}
