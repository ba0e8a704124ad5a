/*
 * Sets up an outlined text view for profile fields with fixed padding, an 18 text size and a
 * 1-unit selected outline, and lets XML attributes override both outline colours.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.util.AttributeSet
import ru.renritec.app.R
import ru.renritec.app.ui.view.px

open class OutlinedProfileTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OutlinedTextView(context, attrs, defStyleAttr) {

    init {
        val offset = 14.px
        val topOffset = 24.px
        val bottomOffset = 16.px
        setPadding(offset, topOffset, offset, bottomOffset)
        setTextSize(18f)
        selectedStrokeWidth = 1f.px

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.OutlinedProfileTextView)
            // index 0: normal border color, index 1: selected border color
            normalStrokeColor = typedArray.getColor(0, normalStrokeColor)
            selectedStrokeColor = typedArray.getColor(1, selectedStrokeColor)
            // The hint uses the selected outline colour. When an attribute is absent, the
            // inherited colour is kept, and recycle returns the TypedArray.
            setHintColor(selectedStrokeColor)
            typedArray.recycle()
        }
    }
}
