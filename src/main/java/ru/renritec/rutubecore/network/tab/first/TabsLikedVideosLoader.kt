/*
 * Builds a one-tab list whose single tab is served by a loader that merges several feed sources,
 * and tells the caller either that tab or an error response. Each load clears the loaders stored
 * by the previous load and cancels the old request group through the base class. It then starts a
 * new session and fetches the first page right away, so that success or failure can be judged
 * before the listener is called.
 */
package ru.renritec.rutubecore.network.tab.first

import java.util.UUID

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.showcase.utils.isBadRequestCode
import ru.renritec.common.showcase.utils.isServerErrorCode
import ru.renritec.common.showcase.utils.isSuccessCode
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.DefaultWithLikedVideosTabLoader
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedSource

class TabsLikedVideosLoader(
    url: String,
    networkExecutor: RtNetworkExecutor,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean,
    sources: List<RtFeedSource>,
    private val resourcesProvider: ResourcesProvider
) : TabsLoaderBase(url, networkExecutor, networkClient, auth) {

    /**
     * Created once and reused by every load; load clears it instead of replacing it.
     */
    private val loader =
        DefaultWithLikedVideosTabLoader(sources, networkClient, auth, renritecHostProvider, isTablet)

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        // Stops and clears the loaders from the previous load before the map is replaced, so the
        // reused loader starts from scratch.
        loadedTabs?.values?.forEach {
            it.stopAndClearCompatible()
        }
        stopLoading()
        sessionId = UUID.randomUUID().toString()

        val tabName = resourcesProvider.getString(R.string.profile_liked_video_title)
        loadedTabs = linkedMapOf(
            Tab(
                tabName,
                id = 0,
                link = "/my/ponravilos"
            ) to loader
        )

        loader.loadMoreItems(loadInParallel = true) {
            // The error branch runs only when none of the source loaders' last responses
            // succeeded.
            if (!loader.isLoadersAnyLastResponseSuccess) {
                val loaders = loader.sourceLoaders

                // Picks a code by priority: the last code accepted by isSuccessCode, else the last
                // accepted by isBadRequestCode, else the last accepted by isServerErrorCode, else
                // null. So a source whose code passes isBadRequestCode outranks one whose code
                // passes isServerErrorCode, whatever order they are in.
                val code = loaders.lastOrNull {
                    isSuccessCode(it.responseCode)
                }?.responseCode
                    ?: loaders.lastOrNull {
                        isBadRequestCode(it.responseCode)
                    }?.responseCode
                    ?: loaders.lastOrNull {
                        isServerErrorCode(it.responseCode)
                    }?.responseCode
                // The error response puts the tab name in tab, not title, and the listener gets
                // null in place of a tab list.
                val errorResponse =
                    RtFeedResponse(
                        tab = tabName
                    ).apply {
                        this.code = code
                    }
                listener(
                    null,
                    errorResponse
                )
            } else {
                // On success the listener gets the single stored tab and a response titled with
                // the same name.
                listener(loadedTabs?.keys?.toList(), RtFeedResponse(title = tabName))
            }
        }
    }

    companion object
}
