/*
 * Builds an ordered map from each tab to its loader and reports the tab list through a
 * caller-supplied callback. If a preset loader was given, that loader becomes a single tab.
 * Otherwise the code requests the feed URL under a new session id and follows related_showcase one
 * time. It then turns the response into one of three shapes: a plain results feed, a content link
 * or an explicit tab list. The map goes into the inherited loadedTabs field, and getTabLoader
 * reads that same field.
 */
package ru.renritec.app.network.tab

import java.util.UUID

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.network.source.NonInlineSourceLoader
import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtFeedRequest
import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.feed.RtFeedTab
import ru.renritec.testapp.ui.AbstractRequestListener

class TabsLoaderAlt(url: String, networkExecutor: RtNetworkExecutor, private val initTabLoader: ITabLoader? = null) : TabsLoaderBase(url, networkExecutor)
{

    fun load(listener: ((List<Tab>?, RtFeedResponse?) -> Unit))
    {
        // With a preset loader no feed request is made; the listener gets the one-tab list and a
        // null response after that loader's first loadMoreItems call completes.
        if(initTabLoader != null)
        {
            loadedTabs = LinkedHashMap()
            loadedTabs?.put(Tab("", 0), initTabLoader)

            initTabLoader.loadMoreItems { feedItems ->
                listener.invoke(loadedTabs?.keys?.toList(), null)
            }
        }
        else
        {
            stopLoading()

            this.sessionId = UUID.randomUUID().toString()
            networkExecutor.execute(RtFeedRequest(url, sessionId), object : AbstractRequestListener<RtFeedResponse>()
            {

                override fun onSuccess(successResponse: RtFeedResponse)
                {
                    if (successResponse.related_showcase != null)
                    {
                        // The second request reuses the same session id, so stopLoading cancels
                        // both requests as one group. Only one redirect is followed: this nested
                        // response goes straight to onTabsLoaded even if it has its own
                        // related_showcase.
                        networkExecutor.execute(RtFeedRequest(successResponse.related_showcase!!, sessionId), object : AbstractRequestListener<RtFeedResponse>()
                        {
                            override fun onSuccess(successResponse: RtFeedResponse)
                            {
                                onTabsLoaded(listener, successResponse)
                            }

                            override fun onError(failResponse: RtFeedResponse?)
                            {
                                listener.invoke(null, failResponse)
                            }
                        })
                    }
                    else
                    {
                        onTabsLoaded(listener, successResponse)
                    }
                }

                override fun onError(failResponse: RtFeedResponse?)
                {
                    listener.invoke(null, failResponse)
                }
            })
        }
    }

    /**
     * Picks the tab layout. Results with no tabs become one "Видео" tab built from this response.
     * Content with no tabs becomes one tab that loads that URL as a non-inline feed. Any other
     * response goes through handleTabs.
     */
    private fun onTabsLoaded(listener: ((List<Tab>?, RtFeedResponse?) -> Unit), response: RtFeedResponse)
    {
        if (response.tabs == null && response.results != null)
        {
            // Takes the URL of the request that produced this response, which can be the
            // related_showcase URL rather than url.
            val request = response.request as RtFeedRequest
            val feedSource = RtFeedSource(url = request.url)
            // The received response and a mini video cell style go to the source loader, and the
            // listener is called at once without a loadMoreItems call.
            var tabLoader = DefaultTabLoader(NonInlineSourceLoader(feedSource, networkExecutor, response, CellStyle.VideoFeedMini), networkExecutor)

            loadedTabs = LinkedHashMap()
            loadedTabs?.put(Tab("Видео", 0), tabLoader)
            listener.invoke(loadedTabs!!.keys.toList(), response)
        }
        else if (response.tabs == null && response.content?.isNotBlank() == true)
        {
            val feedSource = RtFeedSource(url = response.content!!, extraParams = RtFeedExtraParams(kind = "feed"), isInline = false)
            val resourceLoader = NonInlineSourceLoader(feedSource, networkExecutor)
            val tabLoader = DefaultTabLoader(resourceLoader, networkExecutor)

            val tab = Tab("Видео", 0)
            loadedTabs = LinkedHashMap()
            loadedTabs?.put(tab, tabLoader)

            // The listener waits until the new tab's feed returns its first page.
            tabLoader.loadMoreItems { feedItems ->
                listener.invoke(loadedTabs!!.keys.toList(), response)
            }
        }
        else
        {
            loadedTabs = handleTabs(response.tabs)
            // Null means the tab list was null or empty, or handleTabs caught an exception.
            if (loadedTabs == null)
            {
                listener.invoke(null, response)
            }
            else if (loadedTabs?.isNotEmpty() == true)
            {
                // Only the first accepted tab, in server order, is loaded before the listener
                // runs; the loaders of the other tabs are not started here.
                loadedTabs!!.values.first().loadMoreItems { list ->
                    listener.invoke(loadedTabs!!.keys.toList(), response)
                }
            }
        }
    }

    /**
     * Turns server tabs into Tab keys and keeps their order; a tab with no resources gets no
     * entry. The result is null for null or empty input or for any exception, but an empty map
     * when every tab is skipped. The parameter hides the loadedTabs field.
     */
    private fun handleTabs(loadedTabs: List<RtFeedTab>?): LinkedHashMap<Tab, ITabLoader>?
    {
        try
        {
            if (loadedTabs == null || loadedTabs.isEmpty())
            {
                return null
            }
            val tabs = LinkedHashMap<Tab, ITabLoader>()

            for (i in 0 until loadedTabs.size)
            {
                val respTab = loadedTabs[i]

                if (respTab.link != null || respTab.name == null || respTab.id == null)
                {
                    // не умеем обрабатывать
                    continue
                }
                val tab = Tab(respTab.name!!, respTab.id!!)
                respTab.resources?.let {
                    tabs[tab] = DefaultTabLoader(it, networkExecutor)
                }
            }

            return tabs
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }

        return null
    }
}
