package feedcatalog

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

/**
 * The catalog list item cell's view (written from CatalogListItemCellHolder and
 * CatalogListItemCellPresenter): the holder draws the item in its ComposeView, so the view adds
 * nothing to the base resource view.
 */
interface CatalogListItemHolderContract : BaseResourceView
