/*
 * Holder for a catalog list cell whose root layout is a ComposeView. The presenter sets that
 * view's Compose content.
 */
package ru.renritec.rutubecore.ui.adapter.feed.catalogListItem

import android.view.View
import androidx.compose.ui.platform.ComposeView
import feedcatalog.CatalogListItemHolderContract
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

internal class CatalogListItemCellHolder(
    view: View
) : BaseResourceHolder(view), CatalogListItemHolderContract {

    /**
     * Ссылка на композ
     */
    var composeView: ComposeView? = null

    init {
        // Runs setupViews at construction. The null check makes any later call a no-op.
        setupViews()
    }

    override fun setupViews() {
        if (composeView == null) {
            // Stays null when the root is not a ComposeView, and the presenter then sets no
            // content.
            composeView = rootLayoutView as? ComposeView
        }
    }

    override fun setImageHeight(height: Int) {}

}
