/*
 * Builds one search-results tab whose loader draws on two feed sources, channels and then videos,
 * both made from the executor's endpoint and the encoded query. The tab map is stored in the base
 * class field so getTabLoader can find the loader later, and the listener is called synchronously.
 */
package ru.renritec.app.network.tab

import java.net.URLEncoder
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource

class SearchTabsLoader(
    private val queryString: String,
    networkExecutor: RtNetworkExecutor,
    auth: AuthorizationManager
) : TvTabsLoaderBase(
    url = "", // не используется: адреса источников собираются в load
    networkExecutor = networkExecutor,
    auth = auth
) {
    fun load(listener: (List<Tab>, RtFeedResponse?) -> Unit) {
        // Encoding turns spaces into '+' and escapes reserved characters, so the query cannot
        // break the URL's other parameters.
        val query = URLEncoder.encode(queryString, "UTF-8")
        val channelSource = RtFeedSource(
            id = 0,
            position = 0,
            urlPlugin = "${networkExecutor.endpoint.getUrl()}search/authors/?query=$query&no_adult=false",
            showTitle = true,
            titlePlugin = "Найденные каналы",
        )
        val videoSource = RtFeedSource(
            id = 1,
            position = 1,
            urlPlugin = "${networkExecutor.endpoint.getUrl()}search/video/?query=$query&no_adult=false",
            showTitle = true,
            titlePlugin = "Найденные видео",
        )
        val source = listOf(channelSource, videoSource)
        val searchTab = Tab("Результаты поиска", 123L)

        loadedTabs = object: LinkedHashMap<Tab, ITabLoader>() {
            init { put(searchTab, DefaultTabLoaderExt(source, networkExecutor, auth)) }
        }

        // No network request has run at this point, so no feed response is passed.
        listener(loadedTabs!!.keys.toList(), null)
    }
}
