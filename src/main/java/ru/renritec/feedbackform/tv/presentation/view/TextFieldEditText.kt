/*
 * An EditText meant to sit inside a TextFieldLayout: releasing the back key hands focus back to
 * that parent, and up/down focus moves never leave the field.
 */
package ru.renritec.feedbackform.tv.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

public class TextFieldEditText(context: Context, set: AttributeSet?) :
    AppCompatEditText(context, set, 0) {

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        // Pre-IME dispatch sees the back key even while the soft keyboard is open, and checking
        // ACTION_UP makes one press act once; the event is still passed on afterwards.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            (parent as? TextFieldLayout)?.releaseFocus()
        }
        return super.dispatchKeyEventPreIme(event)
    }

    override fun focusSearch(direction: Int): View? {
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            return this
        }
        // Left/right moves go to the framework's neighbour, or stay here if there is none.
        return super.focusSearch(direction) ?: this
    }
}
