/*
 * Contract the error-cell presenter uses to ask its holder to collapse the cell.
 */
package ru.renritec.app.ui.adapter.feed.market

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface PurchaseHeaderErrCellView : BaseResourceView {
    fun hideCell()
}
