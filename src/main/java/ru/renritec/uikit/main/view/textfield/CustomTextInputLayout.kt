/*
 * Replaces the stroke color list of a TextInputLayout box. Focused, hovered and enabled states
 * keep the current boxStrokeColor, and any other state uses a styled error border color.
 */
package ru.renritec.uikit.main.view.textfield

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputLayout

import ru.renritec.uikit.main.R

class CustomTextInputLayout(
    context: Context, attrs: AttributeSet?
) : TextInputLayout(context, attrs, 0) {

    init {
        // Stays transparent when attrs is null or the attribute is absent.
        var errorBorderColor = Color.TRANSPARENT
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTextInputLayout)
            errorBorderColor = styledAttributes.getColor(0, Color.TRANSPARENT)
            styledAttributes.recycle()
        }
        // ColorStateList uses the first state set that matches, in order. The empty set matches
        // anything, so it is reached only when the view is neither focused, hovered nor enabled. A
        // disabled field, for example, gets errorBorderColor.
        setBoxStrokeColorStateList(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_hovered),
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf()
                ),
                intArrayOf(boxStrokeColor, boxStrokeColor, boxStrokeColor, errorBorderColor)
            )
        )
    }
}
