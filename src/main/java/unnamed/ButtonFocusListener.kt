package unnamed

import android.view.View

/**
 * Focus handlers of single buttons, by kind, written from the TV start search screen's calls:
 * 0 the microphone's stop button, 1 its start button. As the speech recognition screen's own
 * buttons do, a focused button is drawn at 1.1 scale and gets its size back when focus leaves.
 * The subscribe buttons (Java, kinds 5 and 6) have no body here yet; those kinds change nothing.
 */
class ButtonFocusListener(private val view: View, private val kind: Byte) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind.toInt()) {
            0, 1 -> {
                val scale = if (hasFocus) 1.1f else 1f
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }
}
