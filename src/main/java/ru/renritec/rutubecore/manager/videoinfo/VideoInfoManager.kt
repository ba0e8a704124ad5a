/*
 * Hands out one shared schedule tabs loader that is built once with an empty URL.
 * getScheduleTabsLoader sets the real URL on it, and prepareExternalSessionId registers a fresh
 * random session id on that same loader and returns it.
 */
package ru.renritec.rutubecore.manager.videoinfo

import android.content.Context
import java.util.UUID
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.network.tab.first.TabsLoaderBase
import ru.renritec.rutubecore.network.tab.inner.TabsLoaderSchedule

class VideoInfoManager(
    private val appContext: Context,
    private val networkExecutor: RtNetworkExecutor,
    private val authorizationManager: AuthorizationManager,
) {

    private var scheduleUrl = ""

    private val scheduleTabsLoader =
        TabsLoaderSchedule(appContext, scheduleUrl, networkExecutor, authorizationManager)

    fun prepareExternalSessionId(): String? {
        val externalSessionId = UUID.randomUUID().toString()

        scheduleTabsLoader.prepareExternalSession(externalSessionId)

        return externalSessionId
    }

    /**
     * Each call overwrites the URL on the single shared loader, so anyone already holding the
     * loader sees the new URL as well.
     */
    fun getScheduleTabsLoader(scheduleUrl: String): TabsLoaderBase {
        scheduleTabsLoader.setScheduleUrl(scheduleUrl)

        return scheduleTabsLoader
    }

}
