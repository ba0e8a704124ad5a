/*
 * Renders one episode card in a TV episode list and keeps its watched-progress bar current.
 * setData fills the labels, age and adult overlays, selection markers and a Coil-loaded preview
 * from an EpisodeVideo, then registers the view with the injected VideoProgressManager unless the
 * episode is a livestream. The manager reads videoId and videoDuration from the fields setData
 * stores and pushes watched fractions into videoProgressChanged. Registration is dropped at the
 * start of every setData and on detach, so a reused card stops listening for the episode it showed
 * before. Focus changes slide the title and progress bar down and switch the episode-number font.
 */
package ru.renritec.app.ui.view.player.serialcontent.episodes

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

import kotlin.jvm.JvmOverloads

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.app.R
import ru.renritec.app.databinding.EpisodeVideoBinding
import ru.renritec.app.ui.view.secToTime
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel
import ru.renritec.rutubecore.network.source.formatImageUrlForTv
import ru.renritec.app.utils.extensions.dpToPx
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressListener
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.uikit.tv.R as TvR

/** Элемент списка эпизодов */
class EpisodeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VideoProgressListener, KoinComponent {

    // In edit mode the binding is created right away, otherwise on first access
    private val binding: EpisodeVideoBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, EpisodeVideoBinding>(EpisodeVideoBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, EpisodeVideoBinding>(emptyVbCallback()) { viewGroup: ViewGroup ->
            EpisodeVideoBinding.bind(viewGroup)
        }
    }
    private val videoProgressManager: VideoProgressManager by inject()
    /**
     * Id and length in seconds of the bound episode, read back by the listener getters; null until
     * the first setData.
     */
    private var currentVideoId: String? = null
    private var currentVideoDuration: Int? = null

    fun setData(item: SerialContentViewModel.EpisodeVideo) {
        // Unregister first so a reused card is not left listening with an old id, and a livestream
        // card stays unregistered.
        videoProgressManager.removeListener(this)

        currentVideoId = item.videoId
        // Whole seconds, because toInt truncates any fraction.
        currentVideoDuration = item.videoDurationSec.toInt()
        binding.wrapper.scaleOffset = 0f
        val duration = secToTime(item.videoDurationSec.toInt())

        binding.duration.isGone = !item.isLivestream && item.isSelected
        binding.liveLabel.isVisible = item.isLivestream
        binding.duration.isGone = item.isLivestream

        if (!item.isLivestream) {
            binding.duration.text = duration
        }

        binding.ageLabel.isVisible = item.ageRating != null && !item.isSelected
        binding.ageLabel.text = item.ageRating
        binding.adultLayer.isVisible = item.isAdult
        binding.videoPreview.isInvisible = item.isAdult

        val videoPreview = binding.videoPreview
        SingletonImageLoader.get(videoPreview.context).enqueue(
            ImageRequest.Builder(videoPreview.context)
                .data(formatImageUrlForTv(item.previewImageUrl))
                .target(videoPreview)
                .build()
        )

        binding.seriesTitle.text = resources.getString(
            R.string.serial_content_episode_number,
            item.seriesNumber
        )
        binding.videoTitle.text = item.videoTitle

        binding.isWatchingGradient.isVisible = item.isSelected
        binding.isWatchingLabel.isGone = item.isSelected.not()

        if (!item.isLivestream) {
            // Only finite episodes get progress updates, which matches the live badge replacing
            // the duration.
            videoProgressManager.addListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this the manager would keep notifying a card that is off screen.
        videoProgressManager.removeListener(this)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        binding.wrapper.isSelected = gainFocus
        binding.titleContainer.animateToNewFocusedState()
        binding.videoProgress.animateToNewFocusedState()
        setupTitleTypefaceInternal()
    }

    /**
     * Uses the card's own isFocused rather than the receiver's, so both title and progress bar
     * move 4 dp down over 120 ms on focus and back to 0 on blur.
     */
    private fun View.animateToNewFocusedState() = animate()
        .translationY(if (this@EpisodeVideoView.isFocused) dpToPx(ANIMATION_TRANSLATION).toFloat() else 0f)
        .setDuration(ANIMATION_DURATION)
        .start()

    private fun setupTitleTypefaceInternal() {
        // Semibold while focused, regular otherwise.
        val font = TvR.font.inter_semibold.takeIf { isFocused }
            ?: TvR.font.inter_regular
        binding.seriesTitle.paint.typeface = ResourcesCompat.getFont(context, font)
        // Setting the typeface on the paint directly does not request a redraw, so invalidate is
        // needed to show the new font.
        binding.seriesTitle.invalidate()
    }

    /**
     * Empty string before any episode has been bound.
     */
    override val videoId: String
        get() = currentVideoId ?: ""

    override fun videoProgressChanged(seenPart: Float?) {
        // Example: seenPart 0.456 gives 45.6, truncated to 45; null gives 0 and hides the bar, as
        // does 0.
        val progress = seenPart?.times(100)?.toInt() ?: 0
        binding.videoProgress.isVisible = seenPart != null && seenPart > 0
        binding.videoProgress.progress = progress
    }

    /**
     * Zero before the first bind.
     */
    override val videoDuration: Int
        get() = currentVideoDuration ?: 0

    companion object {
        private const val ANIMATION_DURATION = 120L
        private const val ANIMATION_TRANSLATION = 4
    }
}
