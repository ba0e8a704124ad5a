/*
 * Contract through which a feed fragment hands item clicks and first-page results to its parent
 * and asks it for tab loaders; a parent with no header loader can rely on the null default.
 */
package ru.renritec.rutubecore.ui.fragment.base

import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.FeedItem
import mainanalytics.SourceNameProvider
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.ITabLoader

interface IFeedFragmentParentPresenter : SourceNameProvider {

    fun onResourceClick(info: ResourceClickInfo?)

    fun getTabLoader(tab: Tab): ITabLoader?

    fun getHeaderTabLoader(tab: Tab): ITabLoader? {
        return null
    }

    fun onFirstPageLoaded(items: List<FeedItem>)

    fun onContentStateChanged(hasData: Boolean){}
}
