/*
 * Wraps an ExoPlayer SubtitleView that fills this frame and uses the device's caption text size
 * and style. Cues reach it through cuesCallback.
 */
package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.SubtitleView

internal class CustomSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private var subtitleView: SubtitleView? = null

    val cuesCallback: CuesCallback = object : CuesCallback {
        override fun onCues(cues: List<Cue>, playbackState: Int?) {
            // An empty cue list during buffering is dropped, so the current subtitles stay on
            // screen. Any non-empty list, or any other or null state, replaces them.
            if (playbackState != Player.STATE_BUFFERING || cues.isNotEmpty()) {
                subtitleView?.setCues(cues)
            }
        }
    }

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

    fun setBottomPaddingFraction(bottomPaddingFraction: Float) {
        subtitleView?.setBottomPaddingFraction(bottomPaddingFraction)
    }
}
