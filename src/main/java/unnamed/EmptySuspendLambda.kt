/*
 * Does nothing with the scroll scope and returns at once.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollScope as FlowScope

suspend fun EmptySuspendLambda(scope: FlowScope): Unit {
}
