/*
 * Loads the tab list for the user's uploaded videos. One feed request is fetched and parsed off
 * the main thread. When the response has no tabs, a single tab is built around a fixed
 * person-video URL. Each loadTabs call cancels the previous load job before starting another. On
 * success the tab-loader map is replaced and the listener receives the tab keys once the nested
 * loader's load calls back; on any non-cancellation failure the listener receives two nulls on the
 * main thread.
 */
package ru.renritec.rutubecore.network.tab.first

import io.ktor.client.call.body
import io.ktor.client.request.url
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.common.showcase.data.networksource.NetworkSourceLoader
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.ConnectionRetryPlugin
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.platformutils.ProfilerTracer
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.application.AppContext
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.source.MyUploadVideosSourceLoader
import ru.renritec.rutubecore.network.source.NetworkSourceUtils
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.TabLoader
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource

internal class MyVideosTabsLoader(
    url: String,
    networkClient: NetworkClient,
    private val networkSourceLoader: NetworkSourceLoader,
    auth: AuthManager,
    private val renritecHostProvider: RenritecHostProvider,
) : BaseTabLoader(url, networkClient, auth) {

    /**
     * Holds the running load so that a repeated loadTabs call can cancel it; it is null before the
     * first call.
     */
    private var loadJob: Job? = null

    override fun loadTabs(listener: (tabs: List<Tab>?, tabsRespnse: RtFeedResponse?) -> Unit) {
        loadJob?.cancel()
        loadJob = null
        // The final URL is built once, outside the coroutine, from the constructor URL and the
        // host provider.
        val realUrl = NetworkSourceUtils.buildUrl(url, renritecHostProvider)

        loadJob = scope.launch {

            val tabsResponse = try {
                val apiResponse = networkClient.request {
                    url(realUrl)
                    ConnectionRetryPlugin.enableRetry(this, true)
                }
                ProfilerTracer.trace(ProfilerTraceKey.DESERIALIZATION_FEED_RESPONSE.sectionName) {
                    val httpResponse = apiResponse.httpResponse()
                    // разбор ответа ленты вне главного потока
                    withContext(Dispatchers.Default) {
                        // The body key is read before logging and parsing; the log handle and key
                        // are released only after the body has been deserialized into
                        // RtFeedResponse.
                        val key = ResponseBodyReader.read(httpResponse)
                        val handle = ResponseLogger.log(httpResponse, key)
                        val feedResponse = httpResponse.call.body<RtFeedResponse>()
                        CacheEntryReleaser.release(handle, key)
                        feedResponse
                    }
                }
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so that cancelling loadJob stops the coroutine instead
                // of being turned into a null response and a failure callback.
                throw exception
            } catch (exception: Throwable) {
                // Any other error, whether from the network or from deserialization, becomes null
                // and leads to listener(null, null) below.
                null
            }

            if (tabsResponse != null) {
                // applyResponse runs before any tab is built, for both tabless and tabbed
                // responses.
                applyResponse(tabsResponse)

                var sourceFirst: RtFeedSource? = null

                // When the response already has tabs, sourceFirst stays null, so no loader is
                // built and this method does not call the listener.
                if (tabsResponse.tabs == null) {
                    // With no results and non-blank content, the first tab becomes a "feed" style
                    // source with topics hidden. Any other tabless response gets a plain source
                    // with the same URL and domain.
                    if (tabsResponse.results == null && !tabsResponse.content.isNullOrBlank()) {
                        val customUrl = "video/person/?ordering=-created_ts&show_moderation=1"
                        //домен ложится в product
                        val domain = tabsResponse.product
                        // The two branches differ only in the "feed" extra style and the hidden
                        // topics; both use the same URL and take the domain from product.
                        sourceFirst = RtFeedSource(
                            extraParams = RtFeedExtraParams(style = "feed"),
                            shouldShowTopic = false,
                            domain = domain,
                            feedUrl = customUrl,
                        )
                    } else {
                        val domain = tabsResponse.product
                        //домен ложится в product
                        val customUrl = "video/person/?ordering=-created_ts&show_moderation=1"
                        sourceFirst = RtFeedSource(
                            feedUrl = customUrl,
                            domain = domain,
                        )
                    }
                }
                if (sourceFirst != null) {
                    // Storing tabLoaders, creating the loader and calling the listener all happen
                    // on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        val userName =
                            AppContext.context.getString(R.string.myUploads_firstTab_title)
                        val tabLoader: DefaultTabLoaderExt = DefaultTabLoaderExt(
                            MyUploadVideosSourceLoader(
                                sourceFirst,
                                networkSourceLoader,
                                auth,
                                renritecHostProvider,
                            ),
                            networkClient, auth, renritecHostProvider
                        )
                        val tabLoaders = LinkedHashMap<Tab, TabLoader>()
                        // The map always holds exactly one entry, keyed by a fixed tab with id 0.
                        tabLoaders[Tab("Видео", 0L)] = tabLoader

                        // The map is assigned before load is called, so the callback reads the new
                        // keys from the field.
                        this@MyVideosTabsLoader.tabLoaders = tabLoaders
                        tabLoader.load({
                            val keys = this@MyVideosTabsLoader.tabLoaders?.keys?.toList()
                            // The listener gets the one-element key list and a copy of the
                            // response whose title is replaced by the string resource.
                            listener(
                                keys,
                                tabsResponse.copy(title = userName)
                            )
                        }, true)
                    }
                }
            } else {
                // Failures are reported on the main dispatcher, the same as successful results.
                withContext(Dispatchers.Main) { listener(null, null) }
            }
        }
    }
}
