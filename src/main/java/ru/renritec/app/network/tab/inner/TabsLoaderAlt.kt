/*
 * Loads the tab structure for a feed URL and reports it through callbacks, together with header
 * artwork and a one-line subtitle. loadTabs takes one of two routes. It either uses a supplied
 * default loader, or fetches the feed and collects cover and avatar images. In the second route it
 * may also fetch a related showcase and branding in one batch, or branding alone, before handing a
 * feed response to onTabsLoaded. onTabsLoaded picks one of three tab layouts, stores the result in
 * loadedTabs, normally loads the first tab's first page, and only then calls the listener. Image
 * and subtitle fields stay on the instance between calls, and callbacks are read when responses
 * arrive, so they must be set before then.
 */
package ru.renritec.app.network.tab.inner

import android.util.Log
import java.lang.ref.WeakReference
import java.util.UUID
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.network.source.FeedSourceLoader2
import ru.renritec.app.network.tab.first.BaseTabLoader
import ru.renritec.app.network.tab.main.DefaultTabLoader
import ru.renritec.app.network.tab.main.DefaultWithSubscriptionTabLoader
import ru.renritec.app.network.tab.main.PackTabLoader
import ru.renritec.app.network.tab.main.TabLoader
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.feed.RtBanner
import ru.renritec.rutubeapi.network.request.feed.RtBrandingRequest
import ru.renritec.rutubeapi.network.request.feed.RtBrandingResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.rutubeapi.network.request.feed.RtFeedRequest
import ru.renritec.rutubeapi.network.request.feed.RtFeedResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceSingleRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceSingleResponse

/**
 * When defaultLoader is given, loadTabs makes no feed request of its own and exposes that loader
 * as the only tab; otherwise the tabs come from the feed at url.
 */
class TabsLoaderAlt(
    url: String,
    networkExecutor: RtNetworkExecutor,
    auth: AuthorizationManager,
    private val defaultLoader: TabLoader? = null,
) : BaseTabLoader(url, networkExecutor, auth) {

    /**
     * Receives the subtitle from buildSubtitle, possibly null, each time onTabsLoaded runs.
     */
    private var infoCallback: ((String?) -> Unit)? = null
    /**
     * Arguments are cover image, collected banners and avatar image, in that order; it is called
     * both on success and from onBrandingError.
     */
    private var bannersCallback: ((String?, List<RtBanner>?, String?) -> Unit)? = null
    /**
     * Gets a per-tab map of PackTabLoader instances, but only when at least one tab declares packs
     * shown on top.
     */
    private var loaderMapCallback: ((Map<Tab, TabLoader>?) -> Unit)? = null

    /**
     * These four fields are never cleared. A later response overwrites one only when it supplies a
     * non-empty value, so values from an earlier load can be reported again.
     */
    private var coverImage: String? = null
    private var banners: List<RtBanner>? = null
    private var avatarImage: String? = null
    private var subtitle: String? = null

    private val tag: String by lazy {
        TabsLoaderAlt::class.java.simpleName
    }

    fun setInfoCallback(callback: ((String?) -> Unit)?) {
        this.infoCallback = callback
    }

    fun setBannersCallback(callback: ((String?, List<RtBanner>?, String?) -> Unit)?) {
        this.bannersCallback = callback
    }

    fun setLoaderMapCallback(callback: ((Map<Tab, TabLoader>?) -> Unit)?) {
        this.loaderMapCallback = callback
    }

    override fun loadTabs(listener: (tabs: List<Tab>?, response: RtFeedResponse?) -> Unit) {
        if (defaultLoader != null) {
            // The map is rebuilt so the tab list handed out holds just this one tab with id 0, and
            // the listener fires only after the default loader's first page has loaded.
            loadedTabs = LinkedHashMap()
            loadedTabs?.put(Tab("", 0), defaultLoader)
            defaultLoader.loadMoreItems {
                val tabs = loadedTabs?.keys?.toList()
                listener.invoke(tabs, null)
            }
            return
        }

        onPreExecute()
        setListId(UUID.randomUUID().toString())
        executor.execute(
            RtFeedRequest(url, url2),
            object : AbstractRequestListener<RtFeedResponse>() {
                override fun onSuccess(response: RtFeedResponse) {
                    // The subtitle comes from the first feed response. buildSubtitle returns early
                    // once a subtitle exists, so later responses such as a related showcase do not
                    // replace it.
                    buildSubtitle(response)
                    try {
                        // Appearance artwork takes priority. related_tv is consulted only when
                        // appearance is absent, its icon before its picture, and a present
                        // poster_url then overrides whatever cover was chosen.
                        if (response.appearance != null) {
                            if (!response.appearance!!.cover_image.isNullOrEmpty()) {
                                coverImage = response.appearance!!.cover_image
                            }
                            if (!response.appearance!!.avatar_image.isNullOrBlank()) {
                                avatarImage = response.appearance!!.avatar_image
                            }
                        } else if (response.related_tv != null) {
                            if (!response.related_tv!!.icon.isNullOrEmpty()) {
                                avatarImage = response.related_tv!!.icon
                            } else if (!response.related_tv!!.picture.isNullOrBlank()) {
                                avatarImage = response.related_tv!!.picture
                            }
                        }
                        if (response.poster_url != null) {
                            coverImage = response.poster_url
                        }
                    } catch (e: Exception) {
                    }
                    // With a related showcase, the showcase feed and its branding are fetched in
                    // one batch. ShowcaseListener reads the responses by position, so this list
                    // must stay feed first, branding second.
                    if (response.related_showcase != null) {
                        val requests = listOf<BaseJsonRequest>(
                            RtFeedRequest(response.related_showcase!!, url2),
                            RtBrandingRequest(response.related_showcase_id!!)
                        )
                        executor.executeList(requests, ShowcaseListener(this@TabsLoaderAlt, listener, requests))
                    } else if (response.id != null) {
                        executor.execute(
                            RtBrandingRequest(response.id!!.toLong()),
                            object : AbstractRequestListener<RtBrandingResponse>() {
                                override fun onError(brandingResponse: RtBrandingResponse) {
                                    onBrandingError(listener, response)
                                }

                                override fun onSuccess(brandingResponse: RtBrandingResponse) {
                                    // Example: a background with one resource and two
                                    // alternatives, plus a user background with one resource and
                                    // none, gives four banners, background ones first; if neither
                                    // is present the previous banners are kept.
                                    val images = mutableListOf<RtBanner>()
                                    brandingResponse.image_background?.let {
                                        images.add(it.renritecImages!!.resource!!)
                                        images.addAll(it.renritecImages!!.alternatives!!)
                                    }
                                    brandingResponse.user_bg?.let {
                                        images.add(it.resource!!)
                                        images.addAll(it.alternatives!!)
                                    }
                                    if (images.isNotEmpty()) {
                                        banners = images
                                    }
                                    // onTabsLoaded runs only after branding settles, so
                                    // bannersCallback sees these banners.
                                    onTabsLoaded(listener, response)
                                }
                            }
                        )
                    } else {
                        onTabsLoaded(listener, response)
                    }
                }

                // A feed failure takes the same path as a branding failure: images are reported
                // and tabs are null.
                override fun onError(response: RtFeedResponse) {
                    onBrandingError(listener, response)
                }
            })
    }

    /**
     * Reports whatever images have been gathered so far, then gives the listener null tabs along
     * with the response.
     */
    private fun onBrandingError(
        listener: (tabs: List<Tab>?, response: RtFeedResponse?) -> Unit,
        response: RtFeedResponse?,
    ) {
        bannersCallback?.invoke(coverImage, banners, avatarImage)

        listener.invoke(null, response)
    }

    /**
     * Once a non-empty subtitle is stored it is never rebuilt.
     */
    private fun buildSubtitle(response: RtFeedResponse?) {
        if (subtitle != null) {
            return
        }
        // Example: age 12, first genre "Drama", type "Series", no country or year gives "12+ •
        // Drama • Series". Without an age the result starts with "• Drama", since trim only
        // removes whitespace.
        val sb = StringBuilder("")
        // An empty genres or countries list makes get(0) throw; the catch keeps the parts appended
        // before that point.
        try {
            response?.let {
                it.age_2?.apply { sb.append("$this+") }
                it.genres?.get(0)?.name?.apply { sb.append(" • $this") }
                it.type?.title?.apply { sb.append(" • $this") }
                it.countries?.get(0)?.name?.apply { sb.append(" • $this") }
                it.year_start?.apply { sb.append(" • $this") }
            }
        } catch (e: Exception) {
            Log.e(tag, e.toString())
        }
        sb.toString().let {
            val trimmed = it.trim()
            // An empty result leaves subtitle null, so the next call tries again.
            if (trimmed.isNotEmpty()) {
                subtitle = trimmed
            }
        }
    }

    /**
     * Chooses the tab layout from the shape of the response. In every branch the image and
     * subtitle callbacks fire first.
     */
    private fun onTabsLoaded(
        listener: (tabs: List<Tab>?, response: RtFeedResponse?) -> Unit,
        response: RtFeedResponse,
    ) {
        bannersCallback?.invoke(coverImage, banners, avatarImage)
        buildSubtitle(response)
        infoCallback?.invoke(subtitle)

        val product = response.product

        // Inline results get a single fixed-name tab over a loader that is handed this response,
        // and the listener is called at once without a further load. The source URL is taken from
        // the request that produced the response, which must be an RtFeedRequest.
        if (response.tabs == null && response.results != null) {
            val source = RtFeedSource(
                url = (response.request as RtFeedRequest).url,
                product = product
            )
            val loader = DefaultTabLoader(
                FeedSourceLoader2(source, executor, auth, response),
                executor,
                auth
            )
            loadedTabs = LinkedHashMap()
            loadedTabs?.put(Tab("Видео", 0), loader)
            val tabs = loadedTabs!!.keys.toList()
            listener.invoke(tabs, response)
        } else {
            // With no tabs but a content URL, one fixed-name tab is built over that URL with feed
            // extra params, and the listener waits for its first page.
            if (response.tabs == null && !response.content.isNullOrBlank()) {
                val source = RtFeedSource(
                    null,
                    null,
                    null,
                    null,
                    response.content,
                    RtFeedExtraParams(null, null, "feed"),
                    false,
                    null,
                    product
                )
                val loader = DefaultTabLoader(
                    FeedSourceLoader2(source, executor, auth),
                    executor,
                    auth
                )
                loadedTabs = LinkedHashMap()
                loadedTabs?.put(Tab("Видео", 0), loader)
                loader.loadMoreItems {
                    val tabs = loadedTabs!!.keys.toList()
                    listener.invoke(tabs, response)
                }
            } else {
                // Holds the URL of the last subscription widget found across all tabs; later tabs
                // overwrite earlier ones.
                var alterSubscriptionUrl: String? = null
                // Any exception while building tabs yields (null, null), which below becomes a
                // listener call with null tabs.
                val pair = try {
                    val tabs = response.tabs
                    if (tabs.isNullOrEmpty()) {
                        Pair(null, null)
                    } else {
                        // This local map shadows the loadedTabs property; it reaches the property
                        // only through pair at the assignment below.
                        val loadedTabs = LinkedHashMap<Tab, TabLoader>()
                        val tabsToUpdate = LinkedHashMap<Tab, TabLoader>()
                        // set only when a tab has "pack" sources shown on top
                        var hasTopPacks = false
                        // A tab is used only if it has no link and has both a name and an id;
                        // other tabs are dropped.
                        for (tab in tabs) {
                            val link = tab.link
                            if (link == null) {
                                val name = tab.name
                                if (name != null) {
                                    val id = tab.id
                                    if (id != null) {
                                        val newTab = Tab(name, id.toLong(), slug = tab.slug)
                                        // Every resource is tagged with the feed's product before
                                        // splitting. Subscription widgets are noted here even in
                                        // tabs that end up left out.
                                        tab.resources?.forEach { rtFeedSource ->
                                            rtFeedSource?.let {
                                                it.relatedProduct = product
                                                val contentType = it.content_type
                                                if ("subscriptionwidget" == contentType?.model) {
                                                    if (rtFeedSource.url != null) {
                                                        alterSubscriptionUrl = rtFeedSource.url
                                                    }
                                                }
                                            }
                                        }
                                        val feedSources = mutableListOf<RtFeedSource>()
                                        val topPackSources = mutableListOf<RtFeedSource>()
                                        tab.resources?.let {
                                            val topResources = mutableListOf<RtFeedSource>()
                                            val bottomResources = mutableListOf<RtFeedSource>()
                                            // Example: resources [pack with showOnTop, video, pack
                                            // without showOnTop] put the first in topResources and
                                            // the other two in bottomResources. A missing model or
                                            // missing extra params counts as not shown on top.
                                            for (res in it) {
                                                val show =
                                                    (res.content_type?.model
                                                        ?: "") == "pack" && res.extraParams?.showOnTop == true

                                                when {
                                                    show -> topResources.add(res)
                                                    else -> bottomResources.add(res)
                                                }
                                            }
                                            topPackSources.addAll(topResources)
                                            feedSources.addAll(bottomResources)
                                        }
                                        // A tab whose resources are all top packs has no feed
                                        // sources and is left out of both maps.
                                        if (feedSources.isNotEmpty()) {
                                            // Tabs with top packs get a PackTabLoader over them;
                                            // other tabs get one over a single bare pack source.
                                            // This gives the map passed to loaderMapCallback an
                                            // entry for every tab kept in loadedTabs.
                                            if (topPackSources.isNotEmpty()) {
                                                tabsToUpdate[newTab] = PackTabLoader(
                                                    topPackSources,
                                                    executor,
                                                    auth,
                                                    null,
                                                    false
                                                )
                                                hasTopPacks = true
                                            } else {
                                                tabsToUpdate[newTab] = PackTabLoader(
                                                    listOf(
                                                        RtFeedSource(
                                                            content_type = RtFeedContentType(
                                                                model = "pack"
                                                            )
                                                        )
                                                    ),
                                                    executor,
                                                    auth,
                                                    null,
                                                    false
                                                )
                                            }
                                            loadedTabs[newTab] = DefaultWithSubscriptionTabLoader(
                                                feedSources,
                                                executor,
                                                auth
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // The pack map is published only when some tab has top packs; otherwise
                        // loaderMapCallback is not called.
                        if (hasTopPacks) {
                            loaderMapCallback?.invoke(tabsToUpdate)
                        }
                        Pair(loadedTabs, alterSubscriptionUrl)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Pair(null, null)
                }
                // Writes the built map into the shared property that the callbacks below read; it
                // is null on failure or when the response has no tabs.
                loadedTabs = pair.first
                // Null means no usable tab map was produced, so the listener gets null tabs with
                // the response.
                if (loadedTabs == null) {
                    listener.invoke(null, response)
                } else if (loadedTabs!!.isNotEmpty()) {
                    val alterSubs: String? = pair.second
                    // When a subscription widget was found, its resource is fetched first. A code
                    // of 200 with can_subscribe set copies subscription_url onto the response and
                    // its related_tv, the same object later passed to the listener.
                    if (alterSubs != null) {
                        executor.execute(
                            RtResourceSingleRequest(alterSubs),
                            object : AbstractRequestListener<RtResourceSingleResponse>() {
                                override fun onSuccess(successResponse: RtResourceSingleResponse) {
                                    if (successResponse.code == 200 && successResponse.`object`?.can_subscribe == true) {
                                        val subscription = successResponse.`object`?.subscription_url
                                        if (subscription != null) {
                                            response.alter_subs_url = subscription
                                            response.related_tv?.alter_subs_url =
                                                subscription
                                        }
                                    }
                                }

                                // The first tab's first page is loaded from this callback, so the
                                // listener is reached through it rather than from onSuccess.
                                override fun onAfterRequest(afterResponse: RtResourceSingleResponse?) {
                                    loadedTabs!!.values.first().loadMoreItems {
                                        val tabs = loadedTabs!!.keys.toList()
                                        listener.invoke(tabs, response)
                                    }
                                }
                            },
                        )
                    } else {
                        // Only the first tab in insertion order is loaded before the listener is
                        // called.
                        val loader = loadedTabs!!.values.first()
                        loader.loadMoreItems {
                            val tabs = loadedTabs!!.keys.toList()
                            listener.invoke(tabs, response)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the batched showcase feed and branding responses. The listener is held strongly and
     * the outer loader through a WeakReference; both callbacks do nothing once the outer loader is
     * gone.
     */
    private class ShowcaseListener(
        api: TabsLoaderAlt,
        private val listener: (tabs: List<Tab>?, response: RtFeedResponse?) -> Unit,
        requests: List<BaseJsonRequest>,
    ) : AbstractRequestListener<BaseResponse>(requests) {

        private val api: WeakReference<TabsLoaderAlt?> by lazy {
            WeakReference(api)
        }

        override fun onSuccess(response: BaseResponse) {
            // The batch response is read by index: 0 is the showcase feed and 1 the branding,
            // matching the order of the requests listed in loadTabs.
            api.get()?.let { api ->
                val res = (response as RtNetworkExecutor.RtMultiResponse<BaseResponse>)
                val feedResponse = res.responseList?.get(0) as RtFeedResponse
                // This has no effect when the first feed response already produced a subtitle; it
                // fills one in only when that response yielded none.
                api.buildSubtitle(feedResponse)
                res.responseList?.get(1)?.let {
                    (it as RtBrandingResponse).let {
                        val images = mutableListOf<RtBanner>()
                        it.image_background?.let {
                            images.add(it.renritecImages!!.resource!!)
                            images.addAll(it.renritecImages!!.alternatives!!)
                        }
                        it.user_bg?.let {
                            images.add(it.resource!!)
                            images.addAll(it.alternatives!!)
                        }
                        // Same rule as the single-branding path: background images come first,
                        // then the user background, and an empty result keeps the earlier banners.
                        if (images.isNotEmpty()) {
                            api.banners = images
                        }
                    }
                }
                // Tabs are built from the showcase feed rather than the feed first requested,
                // while cover and avatar images still come from the first response.
                api.onTabsLoaded(listener, feedResponse)
            }
        }

        /**
         * Unlike onBrandingError, this does not invoke bannersCallback. The listener gets null
         * tabs, and the response only if it is an RtFeedResponse.
         */
        override fun onError(response: BaseResponse) {
            api.get()?.let {
                listener.invoke(null, response as? RtFeedResponse)
            }
        }
    }
}
