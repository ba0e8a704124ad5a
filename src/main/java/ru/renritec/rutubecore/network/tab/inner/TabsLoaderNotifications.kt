/*
 * Loads notifications as a single tab. Each load call cancels earlier work, sets a fresh request
 * id, builds a notifications tab loader and launches two coroutines on the supplied scope. One
 * coroutine watches the loader state and reports each Result on the main thread; the other starts
 * the load through TabLoadHelpers. cancel stops both coroutines and clears the request id, so the
 * next load starts clean.
 */
package ru.renritec.rutubecore.network.tab.inner

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.manager.notifications.NotificationsManager
import ru.renritec.rutubecore.manager.notifications.NotificationsLoader
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.first.BaseTabLoader
import ru.renritec.rutubecore.network.tab.main.NotificationTabLoader
import ru.renritec.rutubecore.network.tab.main.ObservableTabLoader
import ru.renritec.rutubecore.network.tab.main.TabLoadHelpers
import ru.renritec.rutubecore.ui.fragment.tabs.NotificationsLoadedListener
import ru.renritec.showcase.data.model.RtFeedResponse

internal class TabsLoaderNotifications(
    url: String,
    networkClient: NetworkClient,
    auth: AuthorizationManager, // Mended: the tabs loader base takes the AuthorizationManager (AuthManager is no such type).
    private val notificationsManager: NotificationsManager,
    private val renritecHostProvider: RenritecHostProvider,
    private val tabsLoaderScope: CoroutineScope,
    private val onNotificationsLoaded: NotificationsLoadedListener,
) : BaseTabLoader(url, networkClient, auth) {

    /**
     * Job that watches the loader state; it is kept so cancel can stop it and the old listener
     * stops getting callbacks.
     */
    private var collectJob: Job? = null
    private var refreshJob: Job? = null

    override fun load(listener: (List<Tab>?, RtFeedResponse?) -> Unit) {
        // Cancelling first stops a repeated load from leaving the previous collector alive, which
        // would call the old listener twice.
        cancel()
        requestId = UUID.randomUUID().toString()

        val notificationsLoader = NotificationsLoader(networkClient, auth, renritecHostProvider, notificationsManager)
        // Mended: NotificationTabLoader is the tree's name of the notifications tab loader.
        val tabLoader = NotificationTabLoader(notificationsLoader, networkClient, auth, renritecHostProvider)
        // linkedMapOf keeps insertion order, so the key list handed to the listener keeps tab
        // order; here it holds one tab with index 0.
        tabLoaders = linkedMapOf(Tab("Все", 0) to tabLoader)

        // Observe the loader state and report loaded notifications on the main thread
        // (mended to the tab loader's names: its state flow, its Result state, its items and the response's title).
        collectJob = tabsLoaderScope.launch(Dispatchers.Default) {
            tabLoader.state.onEach { state ->
                if (state is ObservableTabLoader.LoaderState.Result) {
                    withContext(Dispatchers.Main) {
                        // Skips the callbacks if cancel ran while the switch to the main thread
                        // was pending.
                        if (isActive) {
                            // Passes true only if at least one tab loader has items; a null map
                            // gives false.
                            onNotificationsLoaded.invoke(tabLoaders?.any { it.value.items.isNotEmpty() } == true)
                            listener.invoke(tabLoaders?.keys?.toList(), RtFeedResponse(title = "Уведомления"))
                        }
                    }
                }
            }.collect()
        }
        // Loading runs in its own job, so cancel can stop the request apart from the collector.
        refreshJob = tabsLoaderScope.launch(Dispatchers.Default) {
            TabLoadHelpers.load(tabLoader)
        }
    }

    override fun cancel() {
        requestId = null
        collectJob?.cancel()
        refreshJob?.cancel()
        // Dropping the references means a later cancel does nothing to jobs that have already
        // finished.
        collectJob = null
        refreshJob = null
    }

}
