/*
 * Suspends while the given requester brings its content into view.
 */
package unnamed

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewLambda(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
