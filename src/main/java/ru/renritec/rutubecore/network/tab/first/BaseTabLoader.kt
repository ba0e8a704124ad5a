package ru.renritec.rutubecore.network.tab.first

import java.util.LinkedHashMap

import org.koin.core.context.GlobalContext

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.ITabLoader

/**
 * Tabs loader whose subclasses load through NetworkClient in their own coroutines and stop them
 * in cancel(). Written from its subclasses' uses (TabsSubscriptionsLoader, TabsPlaylistsLoader,
 * TabsLoaderNotifications); the executor TabsLoaderBase holds comes from Koin.
 */
abstract class BaseTabLoader(
    url: String,
    networkClient: NetworkClient,
    auth: AuthorizationManager
) : TabsLoaderBase(url, GlobalContext.get().get<RtNetworkExecutor>(), networkClient, auth) {

    /** Id of the current load; the same value as TabsLoaderBase's sessionId. */
    protected var requestId: String?
        get() = sessionId
        set(value) {
            sessionId = value
        }

    /** The loaded tabs and their loaders; the same map getTabLoader reads. */
    protected var tabLoaders: LinkedHashMap<Tab, ITabLoader>?
        get() = loadedTabs
        set(value) {
            loadedTabs = value
        }

    /** Stops the subclass's running load. */
    abstract fun cancel()

    override fun stopLoading(externalSessionId: String?) {
        if (externalSessionId != null) {
            super.stopLoading(externalSessionId)
            return
        }
        cancel()
    }
}
