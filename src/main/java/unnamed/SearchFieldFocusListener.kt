package unnamed

import android.view.View

/**
 * The results screen's fake search field (written from its caller, which makes the field
 * unfocusable): should the field still take focus, it gives it back at once, so focus stays on the
 * results.
 */
class SearchFieldFocusListener : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) view.clearFocus()
    }
}
