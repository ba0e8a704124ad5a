/*
 * Binds one video feed card to the views it finds in its layout: title, author, date, duration,
 * cover, lock, live, adult and watch-progress marks, and a "more" button. Presenter calls reach
 * these views through the VideoResourceView setters, so the holder never decides what is shown.
 * Taps and long presses on "more" go back to the presenter's onMoreClick, which may answer with
 * openMoreDialog. The cover, duration, live mark and nullable media container are also handed to
 * autoplay code through IAutoplayPlayerCellHolder.
 */
package ru.renritec.app.ui.adapter.feed.video

import android.text.SpannableString
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.ui.adapter.feed.autoplay.IAutoplayPlayerCellHolder
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.ui.view.LoadingButton
import ru.renritec.app.ui.view.SimpleImageView
import ru.renritec.app.ui.view.VideoProgressView
import ru.renritec.app.ui.view.playercont.ExtraPlayerFrameLayout
import ru.renritec.app.utils.TimeFormatter

class VideoViewHolder(view: View) : BaseResourceHolder(view),
                                     VideoResourceView,
                                     IAutoplayPlayerCellHolder {
    private val isAdultLayer: View = itemView.findViewById(R.id.isAdultLayer)
    private val image: SimpleImageView = itemView.findViewById(R.id.cvfImage)
    private val lockIV: ImageView = itemView.findViewById(R.id.cvfLock)
    private val cvfLiveMark: ImageView = itemView.findViewById(R.id.cvfLiveMark)
    private val titleTV: TextView = itemView.findViewById(R.id.cvfTitle)
    private val authorTV: TextView = itemView.findViewById(R.id.cvfAuthor)
    private val durationTV: TextView = itemView.findViewById(R.id.cvfDuration)
    private val detailsTV: TextView = itemView.findViewById(R.id.cvfDetails)
    private val cvfMore: LoadingButton = itemView.findViewById(R.id.cvfMore)
    /**
     * Looks up the same id as detailsTV, so hideDetails and setDetailsEnabled toggle one view and
     * the later call wins.
     */
    private val cvfDeatails: TextView = itemView.findViewById(R.id.cvfDetails)
    private val cvfProgress: VideoProgressView = itemView.findViewById(R.id.cvfProgress)
    /**
     * Nullable because findViewById yields null when the inflated layout has no mediaContainer.
     */
    private val mediaContainerView: ExtraPlayerFrameLayout? = itemView.findViewById(R.id.mediaContainer)

    override val mediaContainer: FrameLayout?
        get() = mediaContainerView

    init {
        // The safe cast makes a tap a no-op while no presenter is attached.
        cvfMore.setOnClickListener {
            (presenter as VideoResourcePresenter?)?.onMoreClick()
        }
        // Keeps the button's own pressed state, so pressing the card does not also show the button
        // as pressed.
        cvfMore.isDuplicateParentStateEnabled = false
    }

    // The details view is shown when the flag is true
    override fun hideDetails(isHidden: Boolean) {
        cvfDeatails.visibility = if (isHidden) View.VISIBLE else View.GONE
    }

    override fun hideDuration() {
        durationTV.visibility = View.GONE
    }

    override fun hideProgress() {
        cvfProgress.visibility = View.GONE
    }

    override fun openMoreDialog(videoId: String) {
        // No popup is built when the presenter or its root presenter is missing; the popup is
        // anchored to the "more" button.
        presenter?.rootPresenter?.let {
            PlaylistPopup(it, videoId, cvfMore)
        }
    }

    override fun setAuthor(authorName: String?) {
        authorTV.text = authorName
    }

    override fun setDetails(hits: Long, createdTs: Long) {
        detailsTV.text = SpannableString(TimeFormatter.formatDate(createdTs, detailsTV.context))
    }

    override fun setDetailsEnabled(isEnabled: Boolean) {
        detailsTV.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    override fun setDuration(duration: Long) {
        // The value is scaled by 1000 before formatting, so 90 becomes 90000.
        durationTV.text = TimeFormatter.formatDuration(duration.times(1000))
    }

    override fun setImageHeight(h: Int) {
        // h is scaled by screen density, so h = 100 at density 2.0 gives 200 px.
        val scale = image.context.resources.displayMetrics.density
        val res: Int = (h * scale).toInt()
        val aspectRatio = image.aspectRatio
        if (aspectRatio != null) {
            // Only the width is set: 200 px with aspectRatio 0.5 gives width 400; without an
            // aspect ratio the layout is left unchanged.
            image.layoutParams.width = (res / aspectRatio).toInt()
            image.requestLayout()
        }
    }

    override val viewHolderParent: View?
        get() = itemView

    override val videoHash: String?
        get() {
            // Null when there is no endpoint URL or the feed item is not a DefaultFeedItem.
            val url = presenter?.rootPresenter?.endpoint?.getUrl() ?: return null
            return (presenter?.feedItem as? DefaultFeedItem)?.toRtVideo(url)?.videoHash
        }

    override fun setImageUrl(url: String?) {
        with(image) {
            // Clears the previous cover first, so a reused holder does not show the old image
            // while the new one loads.
            setBitmap(null)
            RtPicasso.with(itemView.context)
                .load(url)
                .noFade()
                .design(isBlackDesign)
                .into(this)
        }
    }

    override fun setIsAdultWarning(isAdultWarning: Boolean) {
        isAdultLayer.visibility = if (isAdultWarning) View.VISIBLE else View.GONE
    }

    override fun setLiveMarkVisibility(isLive: Boolean) {
        cvfLiveMark.visibility = if (isLive) View.VISIBLE else View.GONE
    }

    override fun setLocked(isLocked: Boolean) {
        lockIV.visibility = if (isLocked) View.VISIBLE else View.GONE
    }

    override fun setMoreVisibility(visibility: Boolean) {
        cvfMore.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setState(state: PlaylistableState) {
        cvfMore.setState(state)
    }

    override fun setTitle(title: String?) {
        titleTV.text = title
    }

    override fun setVideoProgress(progress: Float?) {
        // A null progress hides the bar instead of showing zero.
        if (progress == null) {
            cvfProgress.visibility = View.GONE
        } else {
            cvfProgress.seenPercent = progress
            cvfProgress.visibility = View.VISIBLE
        }
    }

    override fun setupLongClickListener(view: View) {
        view.setOnLongClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING makes the vibration happen even if haptic feedback is
            // turned off system-wide.
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                                       HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            (presenter as VideoResourcePresenter?)?.onMoreClick()
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        view.isDuplicateParentStateEnabled = false
    }

    override fun viewForStartRect(): SimpleImageView = image

    override val coverImage: View?
        get() = image

    override val coverDuration: View?
        get() = durationTV

    override val liveMarkImage: View?
        get() = if ((presenter as? VideoResourcePresenter)?.isLiveStream == true) {
            cvfLiveMark
        } else {
            null
        }
}
