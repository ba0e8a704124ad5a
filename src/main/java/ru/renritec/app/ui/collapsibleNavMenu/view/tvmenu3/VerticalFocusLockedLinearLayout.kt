/*
 * A vertical container that traps up and down focus movement. The next target is looked for only
 * among its own descendants, and if none exists the current view keeps focus. Left and right
 * searches follow the normal lookup.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.widget.LinearLayout

/**
 * Предотвращение расфокуса при выходе за пределы контейнера.
 */
class VerticalFocusLockedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (direction == FOCUS_UP || direction == FOCUS_DOWN) {
            val next = FocusFinder.getInstance().findNextFocus(this, focused, direction)
            if (next != null) {
                return next
            }
            return focused
        }
        return super.focusSearch(focused, direction)
    }
}
