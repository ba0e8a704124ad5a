package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The TV side panel's animation, written from the submenu dialog's call: the panel slides in while
 * [isShown] (from the screen's end with [fromEnd], else from its start) and out again.
 */
object PanelAnimations {

    @Composable
    fun AnimatedSlidePanel(isShown: Boolean, fromEnd: Boolean, content: ComposableLambda) {
        AnimatedVisibility(
            visible = isShown,
            enter = slideInHorizontally { if (fromEnd) it else -it } + fadeIn(),
            exit = slideOutHorizontally { if (fromEnd) it else -it } + fadeOut(),
        ) {
            Column {
                content.invoke(currentComposer, 0)
            }
        }
    }
}
