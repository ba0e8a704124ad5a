/*
 * A ConstraintLayout that remembers which descendant last took focus and gives focus straight back
 * to it when the layout itself is asked for focus, falling back to the normal focus search
 * otherwise.
 */
package ru.renritec.app.ui.layout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads

class FocusRememberingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Held weakly so that this layout does not keep a removed child in memory.
     */
    private var lastFocused: WeakReference<View>? = null

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        lastFocused = focused?.let { WeakReference(it) }
    }

    // Gives focus back to the last focused child if it is still alive.
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // When a remembered view is still alive, direction and previouslyFocusedRect are not used.
        val last = lastFocused?.get()
        return if (last != null) {
            last.requestFocus()
        } else {
            super.requestFocus(direction, previouslyFocusedRect)
        }
    }
}
