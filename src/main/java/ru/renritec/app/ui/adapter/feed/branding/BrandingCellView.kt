/*
 * View contract for a branding cell: a banner pager to fill, plus a hook the presenter calls on
 * detach.
 */
package ru.renritec.app.ui.adapter.feed.branding

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubeapi.network.request.feed.RtBanner

interface BrandingCellView : BaseResourceView {

    fun initPager(items: List<RtBanner>)

    fun runExtrasWhenDetaching()
}
