/*
 * Reads one colour from the layout attributes and builds a box stroke colour state list from it.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import custom.view.attrs.CustomViewStyleables

class CustomTextInputLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {
    init {
        // With no attributes, or with the attribute unset, the colour falls back to 0, which is
        // fully transparent.
        val errorStrokeColor = attrs?.let {
            context.obtainStyledAttributes(it, CustomViewStyleables.textInputStyleable).run {
                // recycle() runs after the colour is read, so the typed array is released before
                // the value is returned.
                getColor(0, 0).also { recycle() }
            }
        } ?: 0
        // Focused, hovered and enabled keep the box stroke color; any other state uses the styled color
        val states = arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_hovered),
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
        )
        // Colours line up with the states above by position, and the first matching state wins, so
        // a disabled, unfocused field falls through to the empty catch-all set.
        val colors = mutableListOf(
                boxStrokeColor, boxStrokeColor, boxStrokeColor, errorStrokeColor
        ).toIntArray()

        setBoxStrokeColorStateList(ColorStateList(states, colors))
    }
}
