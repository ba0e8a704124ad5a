/*
 * Fills a live card from a DefaultFeedItem's channel: the channel title, the channel image loaded
 * through Coil, and then the title and start details from the channel's details list. The feed
 * item is cast safely, so other item types bind nothing, but the view is cast directly to
 * LiveCardViewHolder. updateDetails reads the list by position: entry 0 supplies the title, and
 * entry 1 supplies the start date and its caption.
 */
package ru.renritec.rutubecore.ui.adapter.feed.live

import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.target
import unnamed.ItemInfo
import ru.renritec.rutubecore.ui.adapter.feed.live.LiveCardView
import org.koin.core.component.KoinComponent
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import utils.DateUtils

class LiveCardPresenter(feedItem: FeedItem) : BaseResourcePresenter<LiveCardView>(feedItem), KoinComponent {

    private val textLazy: Lazy<String> = lazy { LiveCardPresenter::class.java.simpleName }

    private fun updateDetails(info: List<ItemInfo>?) {

        // With a null or empty list, the title view keeps whatever text it already had.
        info?.firstOrNull()?.let { title ->
            view?.let {
                val text = title.getTitle() ?: ""
                (it as LiveCardViewHolder).titleView?.text = text
            }
        }

        val date = info?.getOrNull(1)
        if (date != null) {
            // A parse or format error is caught here and leaves the details text as it was.
            try {
                val startDate = DateUtils.parse(date.getDate())
                val visibleDateStart = startDate?.let { DateUtils.format(it) } ?: ""
                view?.let {
                    // The text is the formatted date, then two spaces, a dot and two spaces, then
                    // entry 1's title. If parse returns null, the text starts with the separator.
                    val startInfo = "$visibleDateStart  ⋅  ${date.getTitle() ?: ""}"
                    (it as LiveCardViewHolder).detailsView?.text = startInfo
                }
            } catch (e: Exception) {
                val text = textLazy.value
                val summary = e.message ?: e.toString()
            }
        } else {
            // Without a second entry, the details are cleared so earlier text does not remain on
            // the card.
            view?.let { (it as LiveCardViewHolder).detailsView?.setText("") }
        }
    }

    override fun onAttachView(view: LiveCardView) {
        val vData = (feedItem as? DefaultFeedItem)

        vData?.let {
            val vh = view as LiveCardViewHolder
            // A null channel title leaves the previous text in place.
            it.getChannel().getChannelTitle()?.let {
                vh.channelView?.text = it
            }
            it.getChannel().getChannelImageUrl()?.let { imageUrl ->
                vh.imageView?.let { image ->
                    SingletonImageLoader.get(image.context).enqueue(
                        ImageRequest.Builder(image.context)
                            .data(imageUrl.takeIf { link -> link.isNotBlank() }?.let { link -> ImageUrl.from(link) })
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .listener(object : ImageRequest.Listener {})
                            .target(image)
                            .build(),
                    )
                }
            }
            updateDetails(vData.getChannel().getDetailsInfo())
        }
    }

}
