// The tabs loader of a showcase page of the video host, written from its caller TabsFragmentPresenter, which builds it over the showcase repository for a link on the API host.
package ru.renritec.rutubecore.network.tab.first

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.feed.RtFeedSource
import showcasefactories.ShowcaseRepository

/**
 * One tab over the showcase at [url]. The showcase is first read through [repository], which
 * keeps it for offline use; only when neither the network nor the kept copy gives it does the
 * load end with no tabs.
 */
class ShowcaseTabsLoader(
    url: String,
    networkClient: NetworkClient,
    private val repository: ShowcaseRepository,
    auth: AuthorizationManager,
    private val renritecHostProvider: RenritecHostProvider
) : BaseTabLoader(url, networkClient, auth) {

    private var loadJob: Job? = null

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        cancel()
        requestId = UUID.randomUUID().toString()
        loadJob = coroutineScope.launch {
            val result = repository.load(url, false)
            withContext(Dispatchers.Main) {
                if (result.isFailure) {
                    listener(null, null)
                    return@withContext
                }
                val loader = DefaultTabLoaderExt(
                    listOf(RtFeedSource(url = url)),
                    networkClient,
                    auth,
                    renritecHostProvider
                )
                tabLoaders = linkedMapOf(Tab("", link = url, url = url) to loader)
                listener(tabLoaders?.keys?.toList(), null)
            }
        }
    }

    override fun cancel() {
        loadJob?.cancel()
        loadJob = null
        requestId = null
    }
}
