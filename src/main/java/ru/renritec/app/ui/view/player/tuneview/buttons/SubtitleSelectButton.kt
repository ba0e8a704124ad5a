/*
 * Custom button that shows whether subtitles are on or off with an icon, and changes its look on
 * focus. onSubtitleSelected picks the icon by comparing the chosen subtitle with
 * RtVideoSub.subtitlesOff. onFocused scales and fades the background and tints the icon. Both
 * methods change only the binding's views and share no state.
 */
package ru.renritec.app.ui.view.player.tuneview.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import ru.renritec.app.R
import ru.renritec.app.databinding.PlayerTuneImageButtonLayoutBinding
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.uikit.tv.R as TvR

class SubtitleSelectButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Binds eagerly in the layout editor, lazily at runtime.
    private val binding: PlayerTuneImageButtonLayoutBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, PlayerTuneImageButtonLayoutBinding>(PlayerTuneImageButtonLayoutBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, PlayerTuneImageButtonLayoutBinding>(emptyVbCallback()) { viewGroup: ViewGroup ->
            PlayerTuneImageButtonLayoutBinding.bind(viewGroup)
        }
    }

    /**
     * Defaults to a list holding only the off entry and a fixed label.
     */
    var subtitleInfo: RtSubsInfo = RtSubsInfo(listOf(RtVideoSub.subtitlesOff), "Отключены")

    init {
        inflate(context, R.layout.player_tune_image_button_layout, this)
        // Starts with the off icon, which matches the default subtitleInfo.
        binding.ptbImage.setImageResource(R.drawable.tv_ic_subtitle_off)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onFocused(false)
    }

    fun onSubtitleSelected(selectedSubtitle: RtVideoSub) {
        // Every subtitle that is not equal to subtitlesOff shows the "on" icon.
        binding.ptbImage.setImageResource(
            if (selectedSubtitle == RtVideoSub.subtitlesOff) R.drawable.tv_ic_subtitle_off else R.drawable.tv_ic_subtitle_on
        )
    }

    fun onFocused(selected: Boolean) {
        val transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(ChangeBounds())
            addTransition(Fade())
        }
        // Starts the transition before the changes below, so the scale and alpha changes are
        // animated.
        TransitionManager.beginDelayedTransition(this, transition)

        val scale = if (selected) 1f else 0.86f
        // Here the background is scaled and faded, not the icon, so the icon stays fully visible
        // and only its tint changes.
        binding.ptbBackground.apply {
            scaleX = scale
            scaleY = scale
            alpha = if (selected) 1f else 0.2f
        }

        val tintColor: Int = if (selected) TvR.color.text_focused else TvR.color.white
        // The tint is applied as a colour filter over the icon's drawable, so it also covers
        // whichever drawable onSubtitleSelected sets.
        binding.ptbImage.setColorFilter(ContextCompat.getColor(context, tintColor))
    }
}
