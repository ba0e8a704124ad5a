/*
 * Presenter that renders a catalog list item by setting Compose content on the holder's
 * ComposeView each time a view attaches.
 */
package ru.renritec.rutubecore.ui.adapter.feed.catalogListItem

import androidx.compose.ui.platform.ViewCompositionStrategy
import feedcatalog.CatalogListItemContent
import feedcatalog.CatalogListItemHolderContract
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

internal class CatalogListItemCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<CatalogListItemHolderContract>(feedItem) {

    override fun onAttachView(view: CatalogListItemHolderContract) {
        (feedItem as? DefaultFeedItem)?.let { item ->
            (view as CatalogListItemCellHolder).composeView?.apply {
                // Keeps the composition alive through view detach and reattach, and disposes it
                // only when the view tree's lifecycle is destroyed.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent { CatalogListItemContent(item) }
            }
        }
    }

}
