/*
 * Holds the state that tab loaders share: the URL, the executor, the session id used as a
 * cancelable request group, and the tab-to-loader map.
 */
package ru.renritec.app.network.tab

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

abstract class TabsLoaderBase(protected val url: String, protected val networkExecutor: RtNetworkExecutor)
{
    protected var sessionId: String? = null
    protected var loadedTabs: LinkedHashMap<Tab, ITabLoader>? = null


    open fun getTabLoader(tab: Tab): ITabLoader?
    {
        return loadedTabs?.get(tab)
    }

    open fun stopLoading()
    {
        // Clearing the id turns a repeated call into a no-op.
        sessionId?.let {
            networkExecutor.cancelRequestGroup(it)
            sessionId = null
        }
    }
}
