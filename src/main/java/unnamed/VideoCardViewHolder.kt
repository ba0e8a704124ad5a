/*
 * Binds a feed item to a TV video card: thumbnail, paid label, duration, description, title,
 * author and official badge. Focus shows through a border view. After each base bind in feed mode,
 * the card height is set from the parent feed row's items. Clearing stops the image load and
 * removes the thumbnail. Views are found lazily by id.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ru.renritec.app.ui.view.feed.FeedInlineView
import ru.renritec.uikit.tv.views.TvSubscriptionCardLabel

abstract class VideoCardViewHolder(itemView: View, private val inFeedMode: Boolean) : BaseViewHolder(itemView) {

    init {
        // Every focus change goes through the open visualizeSelection, so subclasses can extend
        // the selection look.
        itemView.setOnFocusChangeListener { _, hasFocus -> visualizeSelection(hasFocus) }
    }

    private val subscriptionLabel by lazyView<TvSubscriptionCardLabel>(R.id.labelPaidContent)
    private val selectionView by lazyView<View>(R.id.viewBorder)

    private val titleView by lazyView<TextView>(R.id.textTitle)
    private val descriptionView by lazyView<TextView>(R.id.textDescription)
    private val durationTextView by lazyView<TextView>(R.id.textDuration)
    private val thumbnailView by lazyView<ImageView>(R.id.imageThumbnail)
    private val authorView by lazyView<TextView>(R.id.textAuthor)
    /**
     * NONE mode has no locking, so the loader should only be created and used from one thread.
     */
    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) { ImageLoaderHolder(this) }

    final override fun onBindInternal() {
        super.onBindInternal()
        fixItemSize()
    }

    // Inside a feed row the card uses the plain height only when every item is a livestream.
    private fun fixItemSize() {
        if (inFeedMode) {
            val feedView = itemView.parent as? FeedInlineView
            // Without a FeedInlineView parent, or with an empty item list, the height is left as
            // it is.
            val feedItems = feedView?.currentItems?.takeIf { it.isNotEmpty() } ?: return
            val height = itemView.resources.run {
                // One non-livestream item among five is enough to pick the hd height.
                if (feedItems.all { it is ResourceFeedItem && it.resource?.isLivestreamNotNull() == true }) {
                    getDimensionPixelSize(R.dimen.tv_feed_video_card_height)
                } else {
                    getDimensionPixelSize(R.dimen.tv_feed_video_card_height_hd)
                }
            }
            val layoutParams = itemView.layoutParams
            // The update is skipped when the height already matches, which avoids an extra layout
            // pass.
            if (layoutParams != null && layoutParams.height == height) return

            itemView.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = height
            }
        }
    }

    final override fun onClearInternal() {
        imageLoader.clear()
        // Removing the drawable keeps a recycled card from showing a stale thumbnail.
        thumbnailView.setImageDrawable(null)
        clearState()
    }

    open fun bind(model: ResourceFeedItem) {
        imageLoader.load(thumbnailView, model.videoThumbnailUrl)

        val isLive = model.isLive
        val isPaidContent = model.isPaidContent
        // In all three branches the label follows isPaidContent and the duration follows isLive.
        if (isPaidContent) {
            subscriptionLabel.isVisible = true
            durationTextView.isVisible = isLive
        } else if (isLive) {
            subscriptionLabel.isVisible = false
            durationTextView.isVisible = true
        } else {
            subscriptionLabel.isVisible = false
            durationTextView.isVisible = false
        }

        val description = model.subText
        if (description == null) {
            descriptionView.isVisible = false
        } else {
            descriptionView.isVisible = true
            descriptionView.text = description
        }

        titleView.text = model.videoTitle

        authorView.text = model.authorName
        // The certificate icon is placed only in the end slot, and only for official authors.
        // Passing null removes a badge left from an earlier bind.
        authorView.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            if (model.isOfficial) {
                itemView.context.getDrawable(R.drawable.rtvuikittv_rds_ic_certificated_s)
            } else {
                null
            },
            null
        )
    }

    fun getDurationView(): TextView {
        return durationTextView
    }

    open fun visualizeSelection(isSelected: Boolean) {
        // Only the border view's selected state changes; the card's own state is left untouched.
        selectionView.isSelected = isSelected
    }
}
