/*
 * Fills one list item's views from a PanovuechkaItem. With no item it shows only the logo
 * placeholder. Otherwise it sets the texts, queues a Coil load of the logo at size M into the icon
 * view, and binds a 24-size badge from the label. It then swaps the placeholder for the content
 * block.
 */
package unnamed

import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

private class ViewBinder(
    private val holder: ItemViewHolder,
    private val item: PanovuechkaItem?,
) {
    fun bind() {
        val item = item

        with(holder) {
            if (item == null) {
                selectorContent.isGone = true
                selectorLogo.isVisible = true
                return
            }

            val logo = item.logoImageUrl
            val title = item.actionTitle

            // subtitle is hidden when empty
            titleView.text = item.subtitle
            titleView.isVisible = item.subtitle.isNotEmpty()

            // image source from url
            val url = ImageUrl(logo.orEmpty())
            // A null logo URL becomes an empty ImageUrl, so a request is still queued.
            val imageLoader = iconView.context.imageLoader
            val request = ImageRequest.Builder(iconView.context)
                .data(url.withSize(ImageSize.M))
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(IconLoadListener(holder))
                .target(ImageViewTarget(iconView))
                .build()
            // enqueue returns at once; the image reaches iconView later, and IconLoadListener is
            // registered for the request's callbacks.
            imageLoader.enqueue(request)

            // text block
            cardTitleView.text = item.description
            cardSubtitleView.text = item.title

            // badge from label url
            with(badgeView) {
                // The badge shows only for a non-null, non-empty label, and the same test picks a
                // URL icon or IconKind.None.
                isVisible = item.label.isNullOrEmpty().not()
                bindModel(
                    model = AvatarModel(
                        icon = if (item.label?.isNotEmpty() == true) {
                            IconKind.Url(url = item.label!!)
                        } else {
                            IconKind.None
                        },
                        size = 24,
                    )
                )
            }

            // action item title
            actionCheckerView.text = title.orEmpty()

            // action icon
            actionIcon.isVisible = !title.isNullOrEmpty()

            // show layout content
            selectorContent.isVisible = true
            // Content is revealed only after every view is filled, the reverse of the null-item
            // branch.
            selectorLogo.isGone = true
        }
    }
}
