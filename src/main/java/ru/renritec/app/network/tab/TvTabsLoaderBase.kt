/*
 * Subclasses fill loadedTabs, and callers then look up a tab's loader by key, getting null before
 * any load. stopLoading cancels the request group named by sessionId.
 */
package ru.renritec.app.network.tab

import java.util.LinkedHashMap
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

abstract class TvTabsLoaderBase(
    protected val url: String,
    protected val networkExecutor: RtNetworkExecutor,
    protected val auth: AuthorizationManager
) {
    protected var loadedTabs: LinkedHashMap<Tab, ITabLoader>? = null

    protected var sessionId: String? = null

    open fun getTabLoader(tab: Tab): ITabLoader? {
        return loadedTabs?.let { it[tab] }
    }

    open fun stopLoading() {
        // Clearing sessionId makes a repeated call do nothing until a new id is set.
        sessionId?.let {
            networkExecutor.cancelRequestGroup(groupId = it)
            sessionId = null
        }
    }
}
