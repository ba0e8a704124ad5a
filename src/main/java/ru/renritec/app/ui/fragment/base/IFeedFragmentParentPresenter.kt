/*
 * Contract a feed parent presenter fulfils: a colour flag, callbacks for the first loaded page and
 * resource clicks, and tab loader lookups per tab, where the header loader defaults to null.
 */
package ru.renritec.app.ui.fragment.base

import ru.renritec.app.model.ResourceClickInfo as ResourceClickEvent
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.network.tab.main.ITabLoader as TabLoader

interface IFeedFragmentParentPresenter {

    fun isBlack(): Boolean

    fun onFirstPageLoaded(items: List<FeedItem>)

    fun onResourseClick(resourceClickEvent: ResourceClickEvent?)

    fun getTabLoader(tab: Tab): TabLoader?

    fun getHeaderTabLoader(tab: Tab): TabLoader? = null

}
