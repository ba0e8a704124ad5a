/*
 * Scrolls by the given value and stores the amount actually consumed in the shared reference.
 */
package unnamed

import kotlin.jvm.internal.Ref.FloatRef
import androidx.compose.foundation.gestures.ScrollScope as FlowScope

internal fun FlowScope.ConsumeValueCoroutine(
    consumed: FloatRef,
    value: Float,
) {
    consumed.element = scrollBy(value)
}
