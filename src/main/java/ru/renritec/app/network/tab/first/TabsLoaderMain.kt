/*
 * Fetches a feed from the network, turns its tab descriptions into Tab keys mapped to per-tab
 * loaders, and asks each loader for its first items. The tab list is reported only after every
 * loader has called back. load cancels the previous request group through stopLoading and tags the
 * new request with a fresh session id. handleTabs builds the ordered map, and loaderForTab picks a
 * loader class by position and tab count. The listener receives null tabs on a request error, on a
 * null or empty feed tab list, on an exception while mapping, or if waiting fails.
 */
package ru.renritec.app.network.tab.first

import android.annotation.SuppressLint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CountDownLatch
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.network.tab.main.DefaultTabLoader
import ru.renritec.app.network.tab.main.DummyTabLoader
import ru.renritec.app.network.tab.main.ITabLoader
import ru.renritec.app.network.tab.main.ProfileTabLoader
import ru.renritec.app.network.tab.main.SubscriptionTabLoader
import ru.renritec.app.network.tab.main.TabLoaderFirstTab
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedRequest
import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.feed.RtFeedTab

/**
 * Обрабатывает данные, которые приходят при запросе RtFeedRequest, для получения вкладок
 */
@SuppressLint("CheckResult")
class TabsLoaderMain(
    networkExecutor: RtNetworkExecutor,
    feedPlatform: String,
    private val needAd: Boolean
) : TabsLoaderBase(networkExecutor.endpoint.url + "feeds/${feedPlatform}/", networkExecutor) {
    /**
     * Загружает данные. Список вкладок будет сохранен в loadedTabs, но данные для каждой вкладки могут быть не загружены
     */
    fun load(listener: (List<Tab>?, RtFeedResponse) -> Unit) {
        // Cancels the earlier session's request group before its id is replaced, since the old id
        // would otherwise be lost.
        stopLoading()
        val id = UUID.randomUUID().toString()
        sessionId = id
        // Passing the id places this request in the group that stopLoading cancels.
        networkExecutor.execute(RtFeedRequest(url, id), object : AbstractRequestListener<RtFeedResponse>() {
            override fun onSuccess(successResponse: RtFeedResponse) {
                loadedTabs = handleTabs(successResponse.tabs)
                if (loadedTabs == null) {
                    listener(null, successResponse)
                } else {
                    // One count per loader, released by each loader's loadMoreItems callback. If
                    // every feed tab was skipped, the map is empty, the count is zero and await
                    // returns at once, so the listener gets an empty list rather than null.
                    val latch = CountDownLatch(loadedTabs!!.size)
                    loadedTabs!!.values.forEach {
                        it.loadMoreItems {
                            latch.countDown()
                        }
                    }
                    // The blocking await runs on the io scheduler so the main thread is not held,
                    // and the result is delivered on the main thread.
                    Single.fromCallable { latch.await() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // LinkedHashMap keys keep insertion order, so tabs arrive in feed
                                // order minus skipped entries.
                                listener(loadedTabs!!.keys.toList(), successResponse)
                            },
                            {
                                listener(null, successResponse)
                            }
                        )
                }
            }

            // A failed request reports null tabs along with the error response.
            override fun onError(response: RtFeedResponse) {
                listener(null, response)
            }
        })
    }

    /**
     * Преобразует список RtFeedTab в список представлений вкладок, Tab,
     * и возвращает их вместе с соответствующими загрузчиками; при пустом списке или ошибке возвращает null
     */
    private fun handleTabs(loadedTabs: List<RtFeedTab>?): LinkedHashMap<Tab, ITabLoader>? {
        try {
            // A null or empty feed list yields null, not an empty map.
            if (loadedTabs.isNullOrEmpty()) return null
            val loaders = LinkedHashMap<Tab, ITabLoader>()
            loadedTabs.forEachIndexed { index, tab ->
                val link = tab.link?.url
                val type = if (tab.linkIsOkForAlterLoader()) {
                    Tab.TabType.alter
                } else Tab.TabType.default
                // Strips one leading slash before joining with the endpoint url, e.g. "/a/b"
                // becomes "a/b". An absolute link is built only for alter-type tabs.
                val linkWithOutFirstSeparator =
                    if (link != null && link.startsWith("/")) link.substring(1) else link
                val absoluteTabLink = if (tab.linkIsOkForAlterLoader()) networkExecutor.endpoint.url + linkWithOutFirstSeparator else null

                // A tab without a name or id is skipped but still uses up its index.
                val iTab = Tab(
                    tab.name ?: return@forEachIndexed,
                    tab.id ?: return@forEachIndexed,
                    type,
                    absoluteTabLink
                )
                // Counts every feed tab, including skipped ones, so loader choice follows feed
                // positions, not map size.
                val tabCount = loadedTabs.size
                loaders[iTab] =
                    loaderForTab(tabCount, index, tab.resources ?: return@forEachIndexed, absoluteTabLink, networkExecutor)
            }
            return loaders
        } catch (e: Exception) {
            // Any exception while mapping makes the whole result null.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Создает загрузчик для вкладки. tabCount - количество всех вкладок. position - позиция текущей вкладки.
     */
    private fun loaderForTab(tabCount: Int, position: Int, sources: List<RtFeedSource>, link: String?, executor: RtNetworkExecutor): ITabLoader {
        // With 4 tabs, positions 0, 2 and 3 get the first-tab, subscription and profile loaders.
        // With 5 or more, position 2 gets a dummy loader with the link, and subscription and
        // profile move to 3 and 4. All other positions use the default loader.
        return if (tabCount < 5) {
            when (position) {
                0 -> TabLoaderFirstTab(sources, executor, needAd)
                2 -> SubscriptionTabLoader(sources, executor)
                3 -> ProfileTabLoader(sources, executor)
                else -> DefaultTabLoader(sources, executor)
            }
        } else {
            when (position) {
                0 -> TabLoaderFirstTab(sources, executor, needAd)
                2 -> DummyTabLoader(sources, link, executor)
                3 -> SubscriptionTabLoader(sources, executor)
                4 -> ProfileTabLoader(sources, executor)
                else -> DefaultTabLoader(sources, executor)
            }
        }
    }
}
