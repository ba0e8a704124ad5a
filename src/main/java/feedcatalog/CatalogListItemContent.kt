package feedcatalog

import androidx.compose.runtime.Composable
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.catalogListItem.CatalogListItemCell

/**
 * A catalog list item's row (written from CatalogListItemCellPresenter): the item's resource title
 * and picture in the catalog list item cell.
 */
@Composable
fun CatalogListItemContent(item: DefaultFeedItem) {
    CatalogListItemCell(
        title = item.resource.title.orEmpty(),
        imageUrl = item.resource.getPictureUrl().orEmpty()
    )
}
