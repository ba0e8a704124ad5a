/*
 * Requests the feed under the executor's endpoint url, turns its tab list into an ordered map of
 * Tab to a per-tab loader, and answers the caller only once every loader has reported its first
 * page. load drives this: a fresh sessionId goes with the request, handleTabs builds the map kept
 * in loadedTabs, and a CountDownLatch awaited on an io thread gates the reply, which arrives on
 * the Android main thread. Every failure path gives null tabs, passing the response along when
 * there is one.
 */
package ru.renritec.app.network.tab

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CountDownLatch
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedRequest
import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.feed.RtFeedTab
import ru.renritec.testapp.ui.AbstractRequestListener

class TabsLoaderMain(networkExecutor:RtNetworkExecutor) : TabsLoaderBase(networkExecutor.endpoint.url + "feeds/android2/", networkExecutor) {

    fun load(listener:(List<Tab>?, RtFeedResponse?) -> Unit) {
        stopLoading()
        sessionId = UUID.randomUUID().toString()
        val request = RtFeedRequest(url, sessionId)
        networkExecutor.execute(request, object : AbstractRequestListener<RtFeedResponse>() {
            override fun onSuccess(successResponse: RtFeedResponse) {
                loadedTabs = handleTabs(successResponse.tabs)
                if (loadedTabs == null) {
                    listener.invoke(null, successResponse)
                } else {
                    // If every entry was skipped, the map is empty, the latch starts at zero and
                    // the caller gets an empty list right after the wait.
                    val count = loadedTabs!!.size
                    // Waits until every tab loader has delivered its first page
                    val latch = CountDownLatch(count)
                    for (tabLoader in loadedTabs!!.values) {
                        tabLoader.loadMoreItems { latch.countDown() }
                    }
                    Single.fromCallable { latch.await() }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { listener.invoke(loadedTabs!!.keys.toList(), successResponse) },
                            { t -> listener.invoke(null, successResponse) })
                }
            }

            override fun onError(response: RtFeedResponse?) {
                listener.invoke(null, response)
            }
        })
    }

    internal fun handleTabs(loadedTabs: List<RtFeedTab>?): LinkedHashMap<Tab, ITabLoader>? {
        try {
            if (loadedTabs == null || loadedTabs.isEmpty()) {
                return null
            }

            val tabs = LinkedHashMap<Tab, ITabLoader>()
            for (i in loadedTabs.indices) {
                val respTab = loadedTabs[i]

                // Entries without a name, id or resources are dropped; for example, four tabs
                // where index 1 lacks an id give three map entries.
                val name = respTab.name ?: continue
                val id = respTab.id ?: continue
                val tab = Tab(name, id)

                val sources = respTab.resources ?: continue
                // Passes the response index, not the map size, so skipped tabs still decide which
                // tab gets the subscription (2) or profile (3) loader.
                val tabLoader = loaderForTab(i, sources, networkExecutor)
                tabs[tab] = tabLoader
            }

            return tabs
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    private fun loaderForTab(position: Int, sources: List<RtFeedSource>, executor: RtNetworkExecutor): ITabLoader {
        when (position) {
            2 -> return SubscriptionTabLoader(sources, executor)
            3 -> return ProfileTabLoader(sources, executor)
            else -> return DefaultTabLoader(sources, executor)
        }
    }
}
