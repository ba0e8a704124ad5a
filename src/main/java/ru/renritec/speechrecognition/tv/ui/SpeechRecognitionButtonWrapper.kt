/*
 * Hosts caller-supplied Compose content inside an Android view and passes view focus into it.
 * setContent stores a composable that receives a shared FocusRequester, and Content renders it.
 * When the view gains focus, Content requests focus through that requester. While
 * isRecognizingSpeech is true, focusSearch returns null so focus cannot leave the view.
 */
package ru.renritec.speechrecognition.tv.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class SpeechRecognitionButtonWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): AbstractComposeView(
    context,
    attrs,
    defStyle
) {
    init {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }


    /**
     * Callers change the value to lock focus, but cannot replace the state object itself.
     */
    var isRecognizingSpeech = mutableStateOf(false)
        private set

    /**
     * Null until setContent is called, and Content composes nothing until then.
     */
    private val content = mutableStateOf<@Composable ((FocusRequester) -> Unit)?>(null)

    private val gainFocus = mutableStateOf(false)
    private val focusRequester = FocusRequester()



    @Composable
    override fun Content() {
        content.value?.invoke(focusRequester)
        // Hand the view's focus on to the composed content
        LaunchedEffect(gainFocus.value) {
            // The effect also restarts when focus is lost, so only a true value requests focus.
            if (gainFocus.value) {
                focusRequester.requestFocus()
            }
        }

    }



    override fun focusSearch(focused: View?, direction: Int): View? {
        // Keep focus on the button while speech is being recognized
        if (isRecognizingSpeech.value) {
            return null
        }
        return super.focusSearch(focused, direction)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Writing this state restarts the LaunchedEffect in Content.
        this.gainFocus.value = gainFocus
    }

    fun setContent(content: @Composable ((FocusRequester) -> Unit)) {
        this.content.value = content
        // createComposition needs an attached view; before attachment, the composition is created
        // when the view attaches.
        if(isAttachedToWindow) {
            createComposition()
        }
    }

}
