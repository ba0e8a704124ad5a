/*
 * Custom button that shows the playback speed as a text label such as "1.5x" and changes its look
 * when it gains or loses focus. The caller fills speedItems, then calls setSpeedIndex, which finds
 * the matching entry and rewrites the label through setSpeed. Until a speed is found, the label
 * shows RtVideoSpeed.NORMAL. onFocused animates the icon's size and opacity and switches the text
 * colour. The same focus logic runs on every attach, so the button always starts in the unfocused
 * style.
 */
package ru.renritec.app.ui.view.player.tuneview.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import ru.renritec.app.R
import ru.renritec.app.databinding.PlayerTuneButtonLayoutBinding
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.uikit.tv.R as TvR

class SpeedSelectButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // Binds eagerly in the layout editor, lazily at runtime.
    private val binding: PlayerTuneButtonLayoutBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, PlayerTuneButtonLayoutBinding>(PlayerTuneButtonLayoutBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, PlayerTuneButtonLayoutBinding>(emptyVbCallback()) { viewGroup: ViewGroup ->
            PlayerTuneButtonLayoutBinding.bind(viewGroup)
        }
    }

    var speedItems: List<RtVideoSpeed> = emptyList()
    var speedSelectedIndex: Int = 0

    /**
     * Prints at most two decimal places and drops trailing zeros: 1.0 prints as "1", 1.25 as
     * "1.25", and 1.50 as "1.5".
     */
    private val decimalFormat = DecimalFormat("0.##").apply {
        // Forces '.' as the separator, so locales whose default separator is a comma still show
        // "1.5x" and not "1,5x".
        decimalFormatSymbols = DecimalFormatSymbols.getInstance().apply { decimalSeparator = '.' }
    }

    init {
        // The layout must be inflated before setSpeed runs, because setSpeed reads the binding,
        // which looks up the views added here.
        inflate(context, R.layout.player_tune_button_layout, this)
        setSpeed(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resets the button to the unfocused style each time it is attached to a window.
        onFocused(false)
    }

    fun setSpeedIndex(speedIndex: Int): RtVideoSpeed? {
        speedSelectedIndex = speedIndex
        // Matches on each item's own index field, not its position in the list. If nothing
        // matches, it returns null and the label falls back to NORMAL, while speedSelectedIndex
        // still keeps the requested value.
        return speedItems.find { it.index == speedIndex }.also { setSpeed(it) }
    }

    private fun setSpeed(newSpeed: RtVideoSpeed?) {
        val speed = newSpeed ?: RtVideoSpeed.NORMAL
        binding.ptbText.text = "${decimalFormat.format(speed.coefficient)}x"
    }

    fun onFocused(selected: Boolean) {
        val transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(ChangeBounds())
            addTransition(Fade())
        }
        // Must run before the property changes below, so that they are captured and animated
        // together.
        TransitionManager.beginDelayedTransition(this, transition)

        // Unfocused means the icon is shown at 86% scale and 20% opacity; focused returns it to
        // full size and full opacity.
        val scale = if (selected) 1f else 0.86f
        binding.ptbImage.apply {
            scaleX = scale
            scaleY = scale
            alpha = if (selected) 1f else 0.2f
        }

        val textColor: Int = if (selected) TvR.color.text_focused else TvR.color.white
        binding.ptbText.setTextColor(ContextCompat.getColor(context, textColor))
    }
}
