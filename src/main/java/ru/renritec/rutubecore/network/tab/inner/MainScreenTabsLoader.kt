// The main screen's tabs loader, written from its caller MainPresenter (built from the client's feed platform and the Pangolin path).
package ru.renritec.rutubecore.network.tab.inner

import com.google.gson.Gson
import org.koin.core.context.GlobalContext
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.TabLoader
import ru.renritec.rutubecore.network.tab.main.DummyTabLoader
import ru.renritec.showcase.data.model.RtFeedResponse

/**
 * Loads the main feed of the client's platform ("feeds/<platform>" under the Pangolin path) and
 * maps each of its tabs to the loader that fills it, with the subscription tabs when enabled.
 */
class MainScreenTabsLoader(
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    flavourConfig: FlavourConfig,
    feedPlatform: String,
    pangolinPathProvider: PangolinPathProvider,
) : BaseTabsLoaderAlt(
    pangolinPathProvider.resolvePath("feeds/$feedPlatform"),
    GlobalContext.get().get<RtNetworkExecutor>(),
    networkClient,
    auth,
    flavourConfig,
    renritecHostProvider,
    enableSubscriptions = true,
    gson = Gson()
) {

    /** The popup communications the last main feed response carried. */
    val communications
        get() = loadedCommunications

    /** A failed load or a feed without tabs reaches the listener as an empty list. */
    fun loadTabs(listener: (List<Tab>, RtFeedResponse?) -> Unit) {
        load { tabs, response -> listener(tabs.orEmpty(), response) }
    }

    override fun onTabsLoaded(listener: (List<Tab>?, RtFeedResponse) -> Unit, response: RtFeedResponse) {
        if (response.tabs == null) {
            listener(null, response)
            return
        }
        fetchSubscriptionAndLoadTabs(listener, buildTabs(response.tabs, response.product, response), response)
    }

    /** A tab not in the current map gets a loader with no items. */
    override fun getTabLoader(tab: Tab): TabLoader =
        super.getTabLoader(tab) as? TabLoader
            ?: DummyTabLoader(emptyList(), null, networkClient, auth, renritecHostProvider)
}
