/*
 * Binds a market card in a feed from a FeedItem through the MarketCardView contract. Views are
 * looked up in init, so setItem can be called right after construction. setItem sets the title and
 * its visibility from the card's settings, then queues a Coil image load with 10dp rounded corners
 * and a theme-coloured placeholder. Load failures other than missing data are reported through
 * CrashlyticsLogger, imported here under the name CrashReporter.
 */
package ru.renritec.app.ui.adapter.feed.card

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.request.placeholder
import coil3.target.ImageViewTarget
import com.google.android.material.shape.MaterialShapeDrawable
import feed.FeedCardItem
import ru.renritec.app.model.feeditems.FeedItem
import imagesetup.defaultRequestSetup
import marketcard.MarketCardView
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.coil.extensions.CoilException
import ru.renritec.coil.extensions.roundedCorners
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as CrashReporter
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import ru.renritec.app.utils.ThemeAttributes
import unnamed.dpToPx

internal class CardViewHolder(view: View) : BaseResourceHolder(view), MarketCardView {

    private var image: ImageView? = null
    private var text: AppCompatTextView? = null

    /**
     * The fill comes from the theme attribute, or transparent if the attribute does not resolve;
     * the 10dp corners match roundedCorners in the request below.
     */
    private fun createPlaceholder(): MaterialShapeDrawable =
        MaterialShapeDrawable().apply {
            fillColor = ColorStateList.valueOf(
                ThemeAttributes.resolveAttr(itemView.context, R.attr.color100to700) ?: Color.TRANSPARENT
            )
            setCornerSize(10f.dpToPx())
        }

    init {
        setupViews()
    }

    fun setupViews() {
        text = itemView.findViewById(R.id.cardMarketTitle)
        image = itemView.findViewById(R.id.cardMarketImage)
    }

    /**
     * RecyclerView returns NO_POSITION (-1) here when the holder is not bound to an adapter.
     */
    override val itemPosition: Int
        get() = bindingAdapterPosition

    /** The card keeps its layout's image size. */
    override fun setImageHeight(height: Int) {
    }

    override fun setItem(feedItem: FeedItem) {
        // Items that are not FeedCardItem still go through: the title becomes null and stays
        // visible, and the image request gets null data.
        val cardItem = feedItem as? FeedCardItem

        text?.text = cardItem?.cardInfo()?.title()
        // Only an explicit true hides the title. A null anywhere in the chain is not equal to
        // true, so the title stays visible.
        text?.isVisible = cardItem?.settings()?.appearance()?.isTitleHidden() != true

        image?.scaleType = ImageView.ScaleType.CENTER_CROP
        image?.let {
            val imageUrl = cardItem?.cardInfo()?.imageUrl()
            val imageLoader = it.context.imageLoader
            val coilTarget = ImageViewTarget(it)
            imageLoader.enqueue(
                ImageRequest.Builder(it.context)
                    .data(imageUrl?.takeIf { url -> url.isNotBlank() }?.let { url -> ImageUrl.from(url) })
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            val errorMessage = "Coil request failed by link: ${request.data}"
                            // пустые данные запроса не считаются ошибкой
                            if (result.throwable !is NullRequestDataException) {
                                CrashReporter.logException(CoilException(errorMessage, result.throwable))
                            }
                        }
                    })
                    .defaultRequestSetup()
                    .roundedCorners(10f.dpToPx())
                    .placeholder(createPlaceholder())
                    .target(coilTarget)
                    .build()
            )
        }
    }
}
