/*
 * A focusable button row, inflated from a layout, that shrinks its background slightly and
 * recolors its text when unfocused. It animates back to full size when it gains focus. The focus
 * listener drives onFocused, which also runs once on attach so the view starts in the unfocused
 * look.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.ChangeTransform
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import kotlin.math.max
import ru.renritec.app.R
import ru.renritec.app.utils.extensions.dpToPx

class ScrollUpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val FOCUS_ANIMATION_DURATION = 120L
    }

    private val bgImage: ImageView

    private val title: TextView

    init {
        inflate(context, R.layout.scroll_up_button, this)

        bgImage = findViewById(R.id.suBackground)
        title = findViewById(R.id.suTitle)

        // Width -1 is MATCH_PARENT; the height is fixed at 50dp, with top and bottom margins.
        layoutParams = ViewGroup.MarginLayoutParams(
            -1,
            dpToPx(50)
        ).apply {
            topMargin = dpToPx(20)
            bottomMargin = dpToPx(24)
        }
        isFocusable = true

        setOnFocusChangeListener { _, hasFocus ->
            onFocused(hasFocus)
        }
    }

    private fun onFocused(selected: Boolean) {
        // ChangeTransform animates the scale changes below over 120 ms.
        TransitionManager.beginDelayedTransition(this, TransitionSet().apply {
            addTransition(ChangeTransform())
            duration = FOCUS_ANIMATION_DURATION
        })

        // Before layout the width is zero, so the parent's width stands in.
        val maxWidth = max(width.toFloat(), (parent as? View)?.width?.toFloat() ?: 0f)
        val maxHeight = max(height.toFloat(), layoutParams.height.toFloat())

        // Skips scaling while both sizes are still unknown, which avoids dividing by zero.
        if (maxWidth > 0f && maxHeight > 0f) {
            // Shrinks by 6dp overall; for example, a width of 300 and a dpToPx(6) of 12 give a
            // scaleX of 0.96.
            bgImage.scaleX = if (selected) 1f else (maxWidth - dpToPx(6)) / maxWidth
            bgImage.scaleY = if (selected) 1f else (maxHeight - dpToPx(6)) / maxHeight
        }

        @ColorRes val textColorId = if (selected) {
            R.color.tv3_white_text_focused
        } else {
            R.color.tv3_white_text_default
        }
        val textColor = ContextCompat.getColor(context, textColorId)
        // Tints the compound drawables with the same color so the icon follows the text.
        TextViewCompat.setCompoundDrawableTintList(title, ColorStateList.valueOf(textColor))
        title.setTextColor(textColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        onFocused(false)
    }
}
