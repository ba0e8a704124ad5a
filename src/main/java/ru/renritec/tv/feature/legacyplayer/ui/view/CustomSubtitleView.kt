/*
 * Wraps an ExoPlayer SubtitleView that fills this frame and receives cue updates through
 * cuesCallback. Text size and style come from the user's default captioning settings.
 */
package ru.renritec.tv.feature.legacyplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.SubtitleView

class CustomSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    /**
     * [CuesCallback] для передачи в колбек при изменении субтитров в плеере
     */
    internal val cuesCallback: CuesCallback = object : CuesCallback {
        override fun onCues(cues: List<Cue>, playbackState: Int?) {
            // While buffering, an empty cue list is ignored so the current subtitles stay visible;
            // in any other state every list, empty included, replaces them.
            if (playbackState != Player.STATE_BUFFERING || cues.isNotEmpty()) {
                subtitleView?.setCues(cues)
            }
        }
    }

    private var subtitleView: SubtitleView? = null

    init {
        subtitleView = SubtitleView(context)
        addView(subtitleView)
        subtitleView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        subtitleView?.setUserDefaultTextSize()
        subtitleView?.setUserDefaultStyle()
    }

    /**
     * Задаем отступ снизу в долях от размера экрана
     * */
    fun setBottomPaddingFraction(bottomPaddingFraction: Float) {
        subtitleView?.setBottomPaddingFraction(bottomPaddingFraction)
    }

}
