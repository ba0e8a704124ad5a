/*
 * Labels the current video quality with a short string such as Auto, SD, HD, FHD or UHD. The
 * caller first sets qualityItems, then calls setQualityIndex, which finds the matching item,
 * updates the label and returns the item. Construction shows the Auto label. Attaching applies the
 * unfocused style. onFocused animates the image's scale and opacity and switches the text color.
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
import ru.renritec.app.R
import ru.renritec.app.databinding.PlayerTuneButtonLayoutBinding
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality

/**
 * Кнопка выбора качества
 *
 */
class QualitySelectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // Eager binding in the layout editor, lazy binding at runtime
    private val binding: PlayerTuneButtonLayoutBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, PlayerTuneButtonLayoutBinding>(PlayerTuneButtonLayoutBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, PlayerTuneButtonLayoutBinding>(emptyVbCallback()) { viewGroup: ViewGroup ->
            PlayerTuneButtonLayoutBinding.bind(viewGroup)
        }
    }

    /**
     * Keeps the last requested index even when no item in qualityItems has that index.
     */
    var qualitySelectedIndex = 0

    /**
     * Must be filled before setQualityIndex is called; with an empty list every lookup returns
     * null and the label falls back to Auto.
     */
    var qualityItems: List<RtVideoQuality> = emptyList()

    init {
        inflate(context, R.layout.player_tune_button_layout, this)
        setQuality(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onFocused(false)
    }

    fun setQualityIndex(qualityIndex: Int): RtVideoQuality? {
        qualitySelectedIndex = qualityIndex
        // Matches on each item's own index field, not its position in the list; the first match
        // wins.
        val quality = qualityItems.find { it.index == qualityIndex }
        setQuality(quality)
        // Returns null when nothing matches, and the label then shows Auto.
        return quality
    }

    private fun setQuality(quality: RtVideoQuality?) {
        // A null quality maps to -1, which lies outside every range below and so selects Auto.
        val height = quality?.heightPixel ?: UNDEFINED_DIM
        // An item flagged auto shows Auto whatever its height. Otherwise, for example, 480 gives
        // SD, 720 gives HD, 1080 gives FHD and 2160 gives UHD. A height of 0, negative, or above
        // 2700 gives Auto.
        val resRef = when {
            quality?.auto == true -> R.string.quality_button_auto
            height in 1..600 -> R.string.quality_button_sd
            height in 601..900 -> R.string.quality_button_hd
            height in 901..1260 -> R.string.quality_button_fhd
            height in 1261..1800 -> R.string.quality_button_uhd
            // Heights from 1801 to 2700 use the same UHD string as 1261 to 1800.
            height in 1801..2700 -> R.string.quality_button_uhd
            else -> R.string.quality_button_auto
        }
        binding.ptbText.text = context.getString(resRef)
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
        // Begins a delayed transition so that the scale and opacity changes below are animated
        // together instead of applied instantly.
        TransitionManager.beginDelayedTransition(this, transition)

        val scale = if (selected) 1f else 0.86f

        with(binding.ptbImage) {
            scaleX = scale
            scaleY = scale
            // Unfocused, the image is shrunk to 86% and made 20% opaque.
            alpha = if (selected) 1f else 0.2f
        }

        val color = if (selected) {
            ru.renritec.uikit.tv.R.color.text_focused
        } else {
            ru.renritec.uikit.tv.R.color.white
        }

        // The text color switches between the focused color and white, matching the image's focus
        // state.
        binding.ptbText.setTextColor(ContextCompat.getColor(context, color))
    }

    companion object {
        private const val UNDEFINED_DIM = -1
    }
}
