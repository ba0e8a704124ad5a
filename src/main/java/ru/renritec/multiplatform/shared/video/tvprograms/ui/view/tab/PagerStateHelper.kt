// Written from its caller (observePagerState): the tv programs' pager's page requests and the pages the user settles on.
package ru.renritec.multiplatform.shared.video.tvprograms.ui.view.tab

import kotlinx.coroutines.flow.MutableSharedFlow

internal class PagerStateHelper(private val onPageChanged: (Int) -> Unit) {
    /** True while the pager scrolls to a requested page, so the pages it passes are not reported. */
    var isProgrammaticScroll = false

    /** The pages the pager is asked to show. */
    val pageRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The user swiped to [page]. */
    fun onPageSettled(page: Int) = onPageChanged(page)
}
