/*
 * Builds a "more" button from the shared image-button layout with a fixed icon. The init block
 * looks up the background and icon views once and sets the icon. Each time the view is attached,
 * onFocused(false) resets it to the unfocused look. onFocused animates the change of background
 * size and opacity and switches the icon tint between the focused and white colors.
 */
package ru.renritec.app.ui.view.player.tuneview.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import ru.renritec.app.R

/**
 * Кнопка Еще (меню)
 *
 */
class MoreSelectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init from the inflated layout, so the layout must be inflated before these
     * lookups.
     */
    private val bgImage: ImageView

    private val srcImage: ImageView

    init {
        inflate(context, R.layout.player_tune_image_button_layout, this)
        bgImage = findViewById(R.id.ptbBackground)
        srcImage = findViewById(R.id.ptbImage)

        // The icon never changes; only its tint changes with focus.
        srcImage.setImageResource(R.drawable.tv_ic_more)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplies the unfocused look on every attach, so a reattached button does not keep a
        // stale focused state.
        onFocused(false)
    }

    fun onFocused(selected: Boolean) {
        val changeBoundsTransition = ChangeBounds()
        val fadeTransition = Fade()
        val transition = with(TransitionSet()) {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(changeBoundsTransition)
            addTransition(fadeTransition)
            this
        }
        TransitionManager.beginDelayedTransition(this, transition)

        val scale = if (selected) 1f else 0.86f

        with(bgImage) {
            scaleX = scale
            scaleY = scale
            // The unfocused background is 20% opaque as well as shrunk to 86%.
            alpha = if (selected) 1f else 0.2f
        }

        val color = if (selected) {
            ru.renritec.uikit.tv.R.color.text_focused
        } else {
            ru.renritec.uikit.tv.R.color.white
        }

        // Resolves the color resource to a color int and tints the icon with it.
        srcImage.setColorFilter(ContextCompat.getColor(context, color))
    }
}
