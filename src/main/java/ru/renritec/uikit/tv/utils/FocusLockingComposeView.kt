/*
 * Hosts composable content in a view that passes incoming focus to a FocusRequester handed to that
 * content, and offers no other view as a focus target. The content is held in Compose state, so
 * calling setContent again recomposes an existing composition.
 */
package ru.renritec.uikit.tv.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

public class FocusLockingComposeView : AbstractComposeView {
    private val content: MutableState<(@Composable (FocusRequester) -> Unit)?> = mutableStateOf(null)
    private val focusRequester = FocusRequester()

    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(
        context,
        attrs,
        defStyle
    ) {
        // Keeps the composition alive across detach and reattach, disposing it only when the view
        // tree's lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    override fun Content() {
        // Emits nothing until setContent has stored a lambda.
        content.value?.invoke(focusRequester)
    }

    public fun setContent(content: @Composable (FocusRequester) -> Unit) {
        this.content.value = content

        // When the view is not yet attached, creating the composition is left to attach time.
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            runCatching { focusRequester.requestFocus() }
        }
    }

    // No view is ever offered as the next focus target, so focus stays here
    override fun focusSearch(focused: View?, direction: Int): Nothing? {
        return null
    }
}
