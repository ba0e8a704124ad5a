/*
 * Holds the purchase error container and collapses it when the presenter calls hideCell.
 */
package ru.renritec.app.ui.adapter.feed.market

import android.view.View

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder

class PurchaseHeaderErrCellViewHolder(view: View) : BaseResourceHolder(view),
        PurchaseHeaderErrCellView {

    val containerPurchaseErr: View = itemView.findViewById(R.id.containerPurchaseErr)

    override fun setupClickListener(view: View) {

    }

    override fun setImageHeight(height: Int) {

    }

    override fun hideCell() {
        containerPurchaseErr.visibility = View.GONE
        // Zero height together with GONE makes the row take no space, and requestLayout makes the
        // parent measure it again.
        containerPurchaseErr.layoutParams.height = 0
        containerPurchaseErr.requestLayout()
    }

}
