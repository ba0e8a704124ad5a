/*
 * Binds one video feed item into a TV card and keeps its watch-progress bar up to date. bind fills
 * the thumbnail, title, channel, duration or live badge, subscription label, hits/date line and
 * age label from the item's resource. It also records the video id and duration that the progress
 * manager reads back through videoId and videoDuration. Only non-live videos are registered as
 * progress listeners, and bind and onDetach both unregister first, so a recycled holder drops its
 * earlier registration. Focus changes, wired in init, lift the text block and progress bar and
 * switch the title font.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil3.load
import feedcell.FeedCell
import fonts.loadFont
import ru.renritec.multiplatform.shared.video.utils.hitsToStringTv
import org.koin.core.context.GlobalContext
import unnamed.ImageUrls
import ru.renritec.app.R
import ru.renritec.app.model.feeditems.DefaultFeedItem as VideoFeedItem
import ru.renritec.app.ui.view.CellWrapperView
import ru.renritec.app.ui.view.secToTime
import ru.renritec.app.utils.extensions.dpToPx
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressListener
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager as VideoProgressRegistrar
import ru.renritec.uikit.tv.views.TvSubscriptionCardLabel
import ru.renritec.common.showcase.utils.formatTimestampToAgo
import ru.renritec.common.showcase.utils.parseTimestampFromMoscowDate

class VideoCellHolder(view: View) : BaseResourceHolder(view), FeedCell, VideoProgressListener {

    private val cvWrapper: CellWrapperView = itemView.findViewById(R.id.cvWrapper)
    // cell_video's text container is a ConstraintLayout (as CellVideoBinding has it) and it has no spacer: both are taken as plain views.
    private val cvTextCont: View = itemView.findViewById(R.id.cvTextCont)
    private val cvVideoProgress: ProgressBar = itemView.findViewById(R.id.cvVideoProgress)
    private val cvTitle: TextView = itemView.findViewById(R.id.cvTitle)
    private val subscriptionLabel: TvSubscriptionCardLabel = itemView.findViewById(R.id.subscriptionLabel)
    private val cvTime: TextView = itemView.findViewById(R.id.cvTime)
    private val cvLive: AppCompatImageView = itemView.findViewById(R.id.cvLive)
    private val cvHitsDate: TextView = itemView.findViewById(R.id.cvHitsDate)
    private val cvAgeLabel: TextView = itemView.findViewById(R.id.cvAgeLabel)
    private val cvImage: ImageView = itemView.findViewById(R.id.cvImage)
    private val cvChannel: TextView = itemView.findViewById(R.id.cvChannel)
    /**
     * Resolved from Koin's global context when the holder is built, so Koin must already be
     * started before any cell is created, or this lookup throws.
     */
    private val videoProgressManager = GlobalContext.get().get<VideoProgressManager>()
    private val spacer: View? = itemView.findViewById(R.id.spacer)

    private val fontSemiBold = loadFont(R.font.inter_semibold, itemView.context)
    private val fontRegular = loadFont(R.font.inter_regular, itemView.context)
    /**
     * ANIMATION_TRANSLATION dp converted to pixels; a positive translationY moves the text and
     * progress bar down while the cell has focus.
     */
    private val focusedTranslationPx = itemView.dpToPx(ANIMATION_TRANSLATION).toFloat()
    /**
     * Rest offset for unfocused views; nothing reassigns it, so unfocused views return to zero.
     */
    private var normalTranslationPx: Float = 0F

    /**
     * Set on every bind and read by the videoId and videoDuration overrides, which turn null into
     * an empty string and zero.
     */
    private var currentVideoId: String? = null
    private var currentVideoDuration: Int? = null

    init {
        itemView.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
    }

    private fun animateToNewFocusedState(target: View, hasFocus: Boolean) {
        val newY = if (hasFocus) {
            focusedTranslationPx
        } else {
            normalTranslationPx
        }
        // Skips starting an animator when the view already sits at the target, as happens when
        // focus is reported again without a real change.
        if (target.translationY == newY) {
            return
        }

        target.animate()
            .translationY(newY)
            .setDuration(ANIMATION_DURATION)
            .start()
    }

    /**
     * The wrapper's selected state follows focus, and the title font switches in the same step.
     */
    private fun onFocusChanged(hasFocus: Boolean) = with(this) {
        cvWrapper.setSelected(hasFocus)
        animateToNewFocusedState(cvTextCont, hasFocus)
        animateToNewFocusedState(cvVideoProgress, hasFocus)
        setupTitleTypefaceInternal(hasFocus)
    }

    private fun setCvTimeText(item: VideoFeedItem) = with(this) {
        // A missing duration is treated as 0, which hides the time label rather than showing a
        // zero length.
        val durationSec = item.resource.getVideoDuration() ?: 0

        if (durationSec > 0) {
            cvTime.visibility = View.VISIBLE
            cvTime.text = secToTime(durationSec)
        } else {
            cvTime.visibility = View.GONE
        }
    }

    private fun setupHitsAndDateIcon(hitsCount: String?) = with(this) {
        // Only the left slot gets an icon, and only when there is a hits count; resource id 0
        // clears any icon left from a previous bind.
        cvHitsDate.setCompoundDrawablesWithIntrinsicBounds(
            hitsCount?.let { R.drawable.ic_hits } ?: 0,
            0, 0, 0
        )
    }

    private fun setupHitsAndDateText(hitsCount: String?, timeAgo: String?) = with(this) {
        // With both parts, for example hits "A" and time "B", the result is "A  •  B". bind calls
        // this only when at least one part is non-null, so the text is never set to null here.
        cvHitsDate.text = when {
            hitsCount != null && timeAgo != null -> "$hitsCount  •  $timeAgo"
            hitsCount != null -> hitsCount
            else -> timeAgo
        }
    }

    private fun setupTitleTypefaceInternal(hasFocus: Boolean) = with(this) {
        val newTypeface = if (hasFocus) fontSemiBold else fontRegular
        if (cvTitle.typeface != newTypeface) {
            cvTitle.typeface = newTypeface
        }
    }

    override fun bind(feedItem: VideoFeedItem) = with(this) {
        (videoProgressManager as VideoProgressRegistrar).removeListener(this@VideoCellHolder)

        currentVideoId = feedItem.uniqueId()
        currentVideoDuration = feedItem.resource.getVideoDuration()

        // The progress bar starts hidden and reappears only when the manager reports a seen part
        // above zero.
        cvVideoProgress.isGone = true
        cvWrapper.setScaleOffset(0f)

        val isLiveStream = feedItem.resource.isLivestreamNotNull()

        // Paid content wins over live, so a paid livestream shows the subscription label and no
        // live badge.
        when {
            feedItem.resource.isPaidContent() -> {
                subscriptionLabel.isVisible = true
                cvTime.isVisible = false
                cvLive.isVisible = false
            }
            isLiveStream -> {
                subscriptionLabel.isGone = true
                cvTime.isGone = true
                cvLive.isVisible = true
            }
            else -> {
                subscriptionLabel.isGone = true
                cvTime.isVisible = true
                cvLive.isGone = true
                // This can hide cvTime again when the duration is 0, overriding the visibility set
                // just above.
                setCvTimeText(feedItem)
            }
        }

        val hitsCount = hitsToStringTv(feedItem.resource.getHits())
        val timeAgo = parseTimestampFromMoscowDate(feedItem.resource.getSuitablePublicationTs())?.let { formatTimestampToAgo(it, itemView.context) }

        // Live streams never show hits or date, and the line is also hidden when neither value
        // could be produced.
        if (isLiveStream || (hitsCount == null && timeAgo == null)) {
            cvHitsDate.isGone = true
        } else {
            cvHitsDate.isVisible = true
            setupHitsAndDateIcon(hitsCount)
            setupHitsAndDateText(hitsCount, timeAgo)
        }

        var ageLabelText = feedItem.resource.getPgRatingLabelText()
        if (ageLabelText == null) {
            cvAgeLabel.visibility = View.GONE
        } else {
            cvAgeLabel.visibility = View.VISIBLE
            cvAgeLabel.text = ageLabelText
        }

        val url = ImageUrls.withSizeParam(feedItem.resource.getVideoThumbnailUrl(), false)
        cvImage.load(url)

        cvTitle.text = feedItem.resource.getVideoTitle()
        cvChannel.text = feedItem.resource.getAuthorName()
        // The verification icon goes at the end only for official authors; otherwise null clears
        // an icon left from a recycled bind.
        cvChannel.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            feedItem.resource.isOfficialNotNull().takeIf { it }
                ?.let { itemView.context.getDrawable(R.drawable.ic_verification_code) },
            null
        )

        // Live streams get no progress callbacks, so their progress bar stays hidden from the
        // reset above.
        if (!isLiveStream) {
            (videoProgressManager as VideoProgressRegistrar).addListener(this@VideoCellHolder)
        }
    }

    override val videoId: String
        get() = currentVideoId.orEmpty()

    override val videoDuration: Int
        get() = currentVideoDuration ?: 0

    /**
     * Unregisters so that a cell that is off screen stops receiving progress updates.
     */
    override fun onDetach() = with(this) {
        (videoProgressManager as VideoProgressRegistrar).removeListener(this@VideoCellHolder)
        super.onDetach()
    }

    override fun videoProgressChanged(seenPart: Float?) = with(this) {
        // seenPart is a fraction; 0.374 becomes 37 because toInt truncates. A null or zero value
        // hides the bar and shows the spacer instead, when the layout has one.
        val progressInt = ((seenPart ?: 0F) * 100).toInt()
        val showProgressBar = (seenPart ?: 0F) > 0

        cvVideoProgress.isVisible = showProgressBar
        cvVideoProgress.progress = progressInt
        spacer?.isVisible = !showProgressBar
    }

    companion object {
        /**
         * The translation is in dp and the duration in milliseconds.
         */
        private const val ANIMATION_TRANSLATION = 4
        private const val ANIMATION_DURATION = 120L
    }

}
