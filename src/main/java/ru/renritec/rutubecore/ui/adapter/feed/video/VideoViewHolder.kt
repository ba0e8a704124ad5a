/*
 * Implements a feed video cell on top of BaseResourceHolder as the VideoView that
 * VideoResourcePresenter drives. setupViews looks up the child views once, from init, and every
 * setter afterwards works through those nullable references, so a missing view turns its setter
 * into a no-op. Images are loaded through Coil's singleton loader, with memory and disk caching
 * on. Both the more button and a long press call the presenter's bindActionSubmenu, which comes
 * back through showActionSubmenu. From there the presenter's getVideoActionSubmenu gets the root
 * presenter, the button and the item's data.
 */
package ru.renritec.rutubecore.ui.adapter.feed.video

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView


import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.transformations
import coil3.target.ImageViewTarget as ImageTarget
import coil3.transform.RoundedCornersTransformation

import ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.IHandleConfigurationChanged as ConfigurationChangeListener


import ru.renritec.app.utils.TimeFormatter



import loadingstate.LoadingState

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize as ImageUrlSize
import ru.renritec.rutubecore.ui.view.AspectRatioImageView
import ru.renritec.app.ui.view.ExpandableDescriptionTextView as ExpandableTextView
import ru.renritec.rutubecore.ui.view.HitsView
import ru.renritec.rutubecore.ui.view.LoadingButton
import ru.renritec.rutubecore.ui.view.VideoProgressView

import ru.renritec.analytics.core.ContentType


import ru.renritec.rutubecore.utils.formatTimestampToAgo
import unnamed.Dimensions


open class VideoViewHolder(
    view: View,
) : BaseResourceHolder(view), ConfigurationChangeListener, VideoView {

    /**
     * These are all filled by setupViews. They stay null if the layout lacks the id.
     */
    private var image: AspectRatioImageView? = null
    private var liveMark: ImageView? = null
    private var paidMark: View? = null
    private var duration: TextView? = null
    private var age: TextView? = null
    private var progress: VideoProgressView? = null
    private var moreButton: LoadingButton? = null

    private var title: TextView? = null
    private var authorView: TextView? = null
    private var authorAvatar: ImageView? = null
    private var details: TextView? = null

    /**
     * author is set alongside authorView, and only author's visibility also decides whether
     * verifyIcon shows.
     */
    private var author: TextView? = null
    private var verifyIcon: ImageView? = null
    private var publication: TextView? = null
    private var description: ExpandableTextView? = null
    private var hitsView: HitsView? = null

    /**
     * Guards setupViews so that a second call returns without looking the views up again.
     */
    private var viewsSetUp: Boolean = false

    var imageUrl: ImageUrl? = null


    /**
     * Holds the last name given to setAuthorName, and setAuthorName uses it to decide author's
     * visibility.
     */
    var authorText: String? = null

    /**
     * The fields above are initialised to null before this block runs, so the assignments made in
     * setupViews survive. A field declared below init would be reset to null after them.
     */
    init {
        setupViews()
    }

    /**
     * Posting delays the relayout to a later pass on the image's message queue instead of running
     * it inside the callback.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        image?.post {
            image?.requestLayout()
        }
    }

    final override fun setupViews() {
        if (viewsSetUp) return

        image = itemView.findViewById(R.id.cvfImage)
        liveMark = itemView.findViewById(R.id.cvfLiveMark)
        paidMark = itemView.findViewById(R.id.cvfPaidMark)
        duration = itemView.findViewById(R.id.cvfDuration)
        age = itemView.findViewById(R.id.cvfAge)
        itemView.findViewById<ImageView>(R.id.cvfLock)
        progress = itemView.findViewById(R.id.cvfProgress)
        moreButton = itemView.findViewById(R.id.cvfMore)
        // If the presenter is not a VideoResourcePresenter, a click does nothing.
        moreButton?.setOnClickListener {
            (presenter as? VideoResourcePresenter)?.bindActionSubmenu()
        }
        // Stops the button from drawing the parent's pressed state when the whole cell is pressed.
        moreButton?.isDuplicateParentStateEnabled = false
        title = itemView.findViewById(R.id.cvfTitle)
        authorView = itemView.findViewById(R.id.cvfAuthor)
        authorAvatar = itemView.findViewById(R.id.cvfAuthorAvatar)
        details = itemView.findViewById(R.id.cvfDetails)
        author = itemView.findViewById(R.id.author)
        verifyIcon = itemView.findViewById(R.id.verifyIcon)
        publication = itemView.findViewById(R.id.cvfPublication)
        description = itemView.findViewById(R.id.cvfDescription)
        hitsView = itemView.findViewById(R.id.hitsView)

        viewsSetUp = true
    }

    final override fun setupLongClickListener(view: View) {
        // A long press opens the "more" menu, as the cell's button does.
        view.setOnLongClickListener { (presenter as? VideoResourcePresenter)?.bindActionSubmenu(); true }
        // Keeps the long-pressed view from taking its parent's pressed state.
        view.isDuplicateParentStateEnabled = false
    }

    final override fun loadImage(imageUrl: ImageUrl?) {
        // A request is enqueued only when imageUrl differs from the imageUrl property. When both
        // are null, nothing is loaded.
        if (this.imageUrl != imageUrl) {
            image?.let { imageView ->
                val size = ImageUrlSize.M
                val imageLoader = SingletonImageLoader.get(imageView.context)
                val target = ImageTarget(imageView)
                // The size M variant of the url is requested. A null url gives null data, and
                // there is no placeholder or error drawable for that case.
                val data = imageUrl?.withSize(size)
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(data)
                builder.memoryCachePolicy(CachePolicy.ENABLED)
                builder.diskCachePolicy(CachePolicy.ENABLED)
                builder.target(target)
                imageLoader.enqueue(builder.build())
            }
        }
    }

    final override fun setTitle(title: String?) {
        this.title?.text = title
    }

    /**
     * authorView always shows the name. author is hidden when the name is null or empty, and
     * verifyIcon only shows when the author is verified and author is visible. For example, name
     * "" with isVerified true leaves both author and verifyIcon gone.
     */
    final override fun setAuthorName(name: String?, isVerified: Boolean) {
        authorView?.text = name
        authorText = name
        author?.run {
            text = name
            visibility = if (authorText.isNullOrEmpty()) View.GONE else View.VISIBLE
            verifyIcon?.visibility = if (isVerified && visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    final override fun setDescription(description: String?) {
        this.description?.run {
            // Null becomes an empty text.
            setOriginalText(description ?: "")
            // A tap on the description acts as a tap on the whole cell.
            setOnClickListener { itemView.performClick() }
        }
    }

    final override fun setPaidMarkVisible(isVisible: Boolean) {
        paidMark?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    final override fun setLiveMarkVisible(isVisible: Boolean) {
        liveMark?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    final override fun setMoreButtonVisible(isVisible: Boolean) {
        moreButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    final override fun setDetailsVisible(isVisible: Boolean) {
        details?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    final override fun setState(state: LoadingState?) {
        // Null maps to READY, so the button never receives a null state.
        moreButton?.setState(state ?: LoadingState.READY)
    }

    /**
     * The duration argument feeds hitsView, and the presenter fills it with the hits count or the
     * playback position. noInfo is true for a stream on air.
     */
    final override fun setDetails(duration: Long, publicationTime: Long, noInfo: Boolean) {
        val context = itemView.context
        // публикация
        val publicationText = formatTimestampToAgo(publicationTime, context)
        details?.text = publicationText
        publication?.run {
            // Empty "ago" text hides the publication view, and its text then falls back to the
            // live string while hidden. When it is visible and noInfo is set, the live string is
            // shown instead of the time.
            visibility = if (publicationText.isEmpty()) View.GONE else View.VISIBLE
            text =
                publicationText
                    .takeIf { !noInfo && visibility == View.VISIBLE }
                    ?: itemView.context.getString(R.string.is_live)
        }
        // The count is shown only when the presenter allows hits and the item is not on air.
        hitsView?.setup(
                duration,
                presenter?.isHitsVisible() == true && !noInfo
        )
    }

    final override fun showDuration() {
        duration?.visibility = View.VISIBLE
    }

    final override fun hideDuration() {
        duration?.visibility = View.GONE
    }

    /**
     * The argument is in seconds and is converted to milliseconds for the formatter. For example,
     * 125 becomes 125000.
     */
    final override fun setDuration(durationSeconds: Long) {
        duration?.text =
            TimeFormatter.formatDuration(durationSeconds * 1000L)
    }

    /**
     * An age of 16 shows "16+", and null hides the label.
     */
    final override fun setAge(age: Int?) {
        this.age?.run {
            text = (age?.let { "$it+" })
            visibility = if (age != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Falls back to the whole cell when the image view is missing.
     */
    final override fun viewForStartRect(): View = image ?: itemView

    final override fun setSeenPercent(seenPercent: Float?) {
        progress?.run {
            // A null percent hides the bar instead of drawing zero.
            if (seenPercent == null) {
                visibility = View.GONE
            } else {
                this.seenPercent = seenPercent
                visibility = View.VISIBLE
            }
        }
    }

    final override fun hideProgress() {
        progress?.visibility = View.GONE
    }

    final override fun loadAuthorAvatar(imageUrl: String?) {
        authorAvatar?.run {
            // Clears the old drawable first, so a reused cell does not show the previous avatar
            // while the new one loads.
            setImageDrawable(null)
            scaleType = ImageView.ScaleType.CENTER_CROP
            val imageLoader = SingletonImageLoader.get(context)
            val target = ImageTarget(this)
            // A null or blank url gives null data, and the rounded stub is set as both the
            // placeholder and the error image.
            val data = imageUrl
                ?.takeUnless { it.isBlank() }
                ?.let { ImageUrl.from(it) }
            val builder = ImageRequest.Builder(context)
            builder.data(data)
            builder.memoryCachePolicy(CachePolicy.ENABLED)
            builder.diskCachePolicy(CachePolicy.ENABLED)
            // The 10dp corner radius is converted to pixels for the current screen.
            builder.transformations(RoundedCornersTransformation(Dimensions.dpToPx(10.0f)))
            builder.placeholder(R.drawable.stub_round_corners)
            builder.error(R.drawable.stub_round_corners)
            builder.target(target)
            imageLoader.enqueue(builder.build())

            // A tap on the avatar acts as a tap on the whole cell.
            setOnClickListener { itemView.performClick() }
        }
    }

    final override fun setImageHeight(imageHeight: Int) {
        image?.run {
            // imageHeight is in dp. With 100dp at density 2 and aspectRatio 0.5, px is 200 and the
            // width becomes 400.
            val px = (imageHeight * context.resources.displayMetrics.density).toInt()

            // Without an aspect ratio the width is left unchanged.
            if (aspectRatio != null) {
                layoutParams.width = (px / (aspectRatio?.toFloat() ?: 1f)).toInt()
                requestLayout()
            }
        }
    }

    /**
     * The menu opens only when the presenter is a VideoResourcePresenter, it has a root presenter
     * and id is not null. Otherwise the call returns without effect.
     */
    final override fun showActionSubmenu(
        index: Int?,
        id: String?,
        channel: String?,
        title: String?,
        position: String?,
        contentType: ContentType,
    ) {
        moreButton?.run {
            val parentScreenSlug = presenter?.parentPresenter?.getParentScreenSlug()
            val videoPresenter = presenter as? VideoResourcePresenter
            if (videoPresenter != null) {
                val rootPresenter = presenter?.rootPresenter
                if (rootPresenter != null) {
                    // The more button itself is passed along with the parent screen slug, index,
                    // position and content type.
                    videoPresenter.getVideoActionSubmenu(
                        rootPresenter,
                        id ?: return,
                        channel,
                        title,
                        null,
                        this,
                        parentScreenSlug,
                        index,
                        position,
                        contentType
                    )
                }
            }
        }
    }
}
