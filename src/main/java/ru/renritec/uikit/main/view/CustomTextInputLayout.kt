package ru.renritec.uikit.main.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputLayout

import ru.renritec.uikit.main.R.styleable as Styleable

/**
 * Box stroke stays at the theme's boxStrokeColor in every state except disabled, which uses the
 * styled disable color.
 */
class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    TextInputLayout(context, attrs, defStyleAttr) {

    init {

        // With no attrs, or no value at index 0, the disable color falls back to 0.
        val disableColor = attrs?.let {
            context.obtainStyledAttributes(it, Styleable.CustomTextInputLayout).let { typedArray ->
                typedArray.getColor(0, 0).apply {
                    // The color is already read, so recycling here still returns it from apply.
                    typedArray.recycle()
                }
            }
        } ?: 0

        // Keep the box stroke color while focused, hovered or enabled, use the disable color otherwise
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),  // Focused state
                intArrayOf(android.R.attr.state_hovered),  // Hovered state
                intArrayOf(android.R.attr.state_enabled),  // Enabled state
                intArrayOf()  // Default (disabled) state
            ),
            intArrayOf(
                boxStrokeColor,
                boxStrokeColor,
                boxStrokeColor,
                disableColor
            )
        )

        // Apply the stroke colors to the box
        setBoxStrokeColorStateList(colorStateList)
    }
}
