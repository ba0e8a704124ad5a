/*
 * VideoView is a focusable ConstraintLayout card that shows one DefaultFeedItem and registers with
 * an injected VideoProgressManager to show how much of the video has been watched. setData fills
 * the binding: a paid, live or duration label, hits and date, age label, thumbnail through Coil,
 * title, and channel with a verification icon. For items that are not live streams, it also adds
 * this view as a progress listener. Progress callbacks then update the progress bar. Focus changes
 * mark the wrapper as selected, move the text block and progress bar, and switch the title font.
 * The listener is removed on every rebind and on detach, so a recycled card does not keep
 * reporting for an old item.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

import kotlin.jvm.JvmOverloads

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.app.R
import ru.renritec.app.databinding.CellVideoBinding
import ru.renritec.app.utils.extensions.dpToPx
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.common.showcase.utils.formatTimestampToAgo
import ru.renritec.common.showcase.utils.parseTimestampFromMoscowDate
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.ViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressListener
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.utils.hitsToStringTv
import ru.renritec.rutubecore.network.source.formatImageUrlForTv

class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    VideoProgressListener,
    KoinComponent {

    /**
     * Both fields stay null until setData runs, and the overrides below fall back to defaults
     * while they are null.
     */
    private var currentVideoId: String? = null
    private var currentVideoDuration: Int? = null

    override val videoId: String
        get() = currentVideoId ?: ""
    override val videoDuration: Int
        get() = currentVideoDuration ?: 0

    val videoProgressManager by inject<VideoProgressManager>()

    /**
     * In edit mode the binding is created at once; otherwise it is bound to this view group on
     * first access.
     */
    private val bindingDelegate: ViewBindingProperty<ViewGroup, CellVideoBinding> = if (isInEditMode) {
        EagerViewBindingProperty(CellVideoBinding.bind(this))
    } else {
        LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> CellVideoBinding.bind(viewGroup) }
    }

    private val binding: CellVideoBinding by bindingDelegate

    fun setData(item: DefaultFeedItem) {
        // Unregistering first keeps a reused card from staying subscribed under the previous
        // item's id; it registers again at the end only if the new item is not live.
        videoProgressManager.removeListener(this)

        currentVideoId = item.uniqueId()
        currentVideoDuration = item.resource.getVideoDuration()
        // The bar stays hidden until the manager reports a positive watched part through
        // videoProgressChanged.
        binding.cvVideoProgress.isVisible = false
        binding.cvWrapper.setScaleOffset(0f)
        val isLiveStream = item.resource.isLivestreamNotNull()
        // Paid content is checked before live, so a paid live stream shows only the subscription
        // label.
        when {
            item.resource.isPaidContent() -> {
                binding.subscriptionLabel.isVisible = true
                binding.cvTime.isVisible = false
                binding.cvLive.isVisible = false
            }

            isLiveStream -> {
                binding.subscriptionLabel.isVisible = false
                binding.cvTime.isVisible = false
                binding.cvLive.isVisible = true
            }

            else -> {
                binding.subscriptionLabel.isVisible = false
                binding.cvTime.isVisible = true
                binding.cvLive.isVisible = false
                setCvTimeText(item)
            }
        }
        val hits = hitsToStringTv(item.resource.getHits())
        val date = parseTimestampFromMoscowDate(item.resource.getSuitablePublicationTs())?.let { formatTimestampToAgo(it, context) }
        // Hits and date are hidden for live streams and when neither value is available.
        if (isLiveStream || (hits == null && date == null)) {
            binding.cvHitsDate.isVisible = false
        } else {
            binding.cvHitsDate.isVisible = true
            setupHitsAndDateIcon(hits)
            setupHitsAndDateText(hits, date)
        }

        val ageLabelText = item.resource.getPgRatingLabelText()
        if (ageLabelText == null) {
            binding.cvAgeLabel.isVisible = false
        } else {
            binding.cvAgeLabel.isVisible = true
            binding.cvAgeLabel.text = ageLabelText
        }

        val cvImage = binding.cvImage
        val thumbnailUrl = formatImageUrlForTv(item.resource.getVideoThumbnailUrl())
        SingletonImageLoader.get(cvImage.context).enqueue(
            ImageRequest.Builder(cvImage.context)
                .data(thumbnailUrl)
                .target(cvImage)
                .build(),
        )
        binding.cvTitle.text = item.resource.getVideoTitle()
        binding.cvChannel.text = item.resource.getAuthorName()
        binding.cvChannel.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            if (item.resource.isOfficialNotNull()) {
                ContextCompat.getDrawable(context, R.drawable.ic_verification_code)
            } else null,
            null,
        )

        // Live streams are never registered, so their progress bar stays hidden.
        if (!isLiveStream) {
            videoProgressManager.addListener(this)
        }
    }

    /**
     * Detaching unregisters the view so the manager stops calling back into a view that is no
     * longer shown.
     */
    override fun onDetachedFromWindow() {
        videoProgressManager.removeListener(this)
        super.onDetachedFromWindow()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        binding.cvWrapper.isSelected = gainFocus
        binding.cvTextCont.animateToNewFocusedState()
        binding.cvVideoProgress.animateToNewFocusedState()
        setupTitleTypefaceInternal()
    }

    private fun setupHitsAndDateIcon(hits: String?) {
        // Passing 0 means no drawable, so the hits icon appears only when hits text exists.
        val hitsStartDrawable = hits?.let { ru.renritec.uikit.tv.R.drawable.ic_hits } ?: 0
        binding.cvHitsDate.setCompoundDrawablesWithIntrinsicBounds(hitsStartDrawable, 0, 0, 0)
    }

    private fun setupHitsAndDateText(hits: String?, date: String?) {
        binding.cvHitsDate.text = when {
            // With both values present they are joined by a spaced bullet; if only one is present,
            // that one is shown alone.
            hits != null && date != null -> "$hits  •  $date"
            hits == null -> date
            else -> hits
        }
    }

    private fun View.animateToNewFocusedState() {
        // This reads the card's focus, not the receiver's. When the card is focused, the receiver
        // moves down by ANIMATION_TRANSLATION dp converted to pixels, over 120 ms; unfocused, it
        // returns to 0.
        val offset = if (this@VideoView.isFocused) dpToPx(ANIMATION_TRANSLATION) else 0
        animate().translationY(offset.toFloat()).setDuration(ANIMATION_DURATION).start()
    }

    private fun setupTitleTypefaceInternal() {
        val titleFontId = if (this@VideoView.isFocused) {
            ru.renritec.uikit.tv.R.font.inter_semibold
        } else {
            ru.renritec.uikit.tv.R.font.inter_regular
        }

        // The typeface is set directly on the paint, which does not trigger a redraw, so
        // invalidate is called explicitly.
        binding.cvTitle.paint.typeface = ResourcesCompat.getFont(context, titleFontId)
        binding.cvTitle.invalidate()
    }

    private fun setCvTimeText(featuredVideo: DefaultFeedItem) {
        // A null duration counts as 0, and then this hides the time label even though the caller's
        // branch has just made it visible.
        val duration = featuredVideo.resource.getVideoDuration() ?: 0
        if (duration > 0) {
            binding.cvTime.isVisible = true
            binding.cvTime.text = secToTime(duration)
        } else {
            binding.cvTime.isVisible = false
        }
    }

    override fun videoProgressChanged(seenPart: Float?) {
        // seenPart is a fraction of the video, so 0.37 becomes a progress value of 37. A null
        // value gives 0 and hides the bar, as does 0 itself.
        val progress = if (seenPart != null) (seenPart * 100).toInt() else 0
        binding.cvVideoProgress.progress = progress
        binding.cvVideoProgress.isVisible = seenPart != null && seenPart > 0.0f
    }

    companion object {
        private const val ANIMATION_DURATION: Long = 120
        private const val ANIMATION_TRANSLATION = 4
    }
}
