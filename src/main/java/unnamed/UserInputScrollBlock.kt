/*
 * Runs a scroll block on a Compose scrollable state at user-input priority, so an ongoing scroll
 * of equal or lower priority is cancelled for it.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState as ScrollableTarget

internal class UserInputScrollBlock(private val scrollTarget: ScrollableTarget, private val block: suspend ScrollScope.() -> Unit) {

    suspend operator fun invoke() {
        scrollTarget.scroll(MutatePriority.UserInput, block)
    }
}
