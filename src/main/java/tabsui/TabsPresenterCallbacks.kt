package tabsui

import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.ITabLoader
import ru.renritec.showcase.data.model.RtFeedTab

/**
 * What a tabs screen's presenter answers to its tabs and their feeds (written from its
 * implementer, the rutubecore tabs presenter): the tab loaders, the loaded tabs and slugs, the
 * screen's analytics source and ids, and the feeds' first page, content state and clicks.
 */
interface TabsPresenterCallbacks {

    fun analyticsSourceName(): String

    fun getAuthorId(): Int?

    fun getHeaderTabLoader(tab: Tab): ITabLoader?

    fun getTabLoader(tab: Tab): ITabLoader?

    fun getLoadedTabs(): List<RtFeedTab>?

    fun getScreenMainSlug(): String?

    fun getScreenSlug(): String?

    fun getSourceFrom(): SourceFrom

    fun getSourceName(): String

    fun getSubscribeUrl(): String

    fun getVideoId(): String

    fun onContentStateChanged(hasData: Boolean)

    fun onFirstPageLoaded(items: List<FeedItem>)

    fun onResourceClick(info: ResourceClickInfo?)

    fun selectVideoTab()
}
