/*
 * Shows a pager of RtBanner items and runs extra work when the cell detaches.
 */
package ru.renritec.rutubecore.ui.adapter.feed.branding

import ru.renritec.rutubeapi.network.request.feed.RtBanner
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface BrandingCellView : BaseResourceView {
    fun initPager(items: List<RtBanner>)
    fun runExtrasWhenDetaching()
}
