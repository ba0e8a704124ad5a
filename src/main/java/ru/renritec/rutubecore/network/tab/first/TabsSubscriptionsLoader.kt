/*
 * Loads the Subscriptions tab by wrapping one DefaultTabLoaderExt as a single tab and reporting
 * results through a callback. load first cancels any earlier run, then starts two coroutines in
 * the given scope: one watches the loader's state and calls the callback on the main thread for
 * each Result, the other triggers a refresh. cancel clears the request id and stops both
 * coroutines.
 */
package ru.renritec.rutubecore.network.tab.first

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager as AuthManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.rutubecore.network.tab.main.ObservableTabLoader
import ru.renritec.rutubecore.network.tab.main.TabLoadHelpers
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.showcase.data.model.RtFeedTab
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Специальный загрузчик для вкладки Подписки
 */
class TabsSubscriptionsLoader(
    networkClient: NetworkClient,
    auth: AuthManager,
    renritecHostProvider: RenritecHostProvider,
    isKidsProfile: Boolean,
    resources: List<RtFeedSource>,
    private val tabsLoaderScope: CoroutineScope
) : BaseTabLoader(
    "",
    networkClient,
    auth
) {
    private val scope get() = tabsLoaderScope

    private var loadJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Built once per instance and reused by every load call, so its state carries over between
     * loads.
     */
    private val tabLoader = DefaultTabLoaderExt(
        resources,
        networkClient,
        auth,
        renritecHostProvider,
        isKidsProfile,
    )

    override fun load(loadCallback: (List<Tab>?, RtFeedResponse?) -> Unit) {
        // Stops the previous collector first so an old callback cannot fire after a new load
        // starts.
        cancel()

        requestId = UUID.randomUUID().toString()

        val tab = Tab(
            RtFeedTab.TAB_SUBSCRIBE_NAMES[0],
            0L,
            Tab.TabType.SUBSCRIPTIONS,
            link = "/" + Tab.TabType.SUBSCRIPTIONS.tabTypeName
        )

        // Holds only this tab, so the callback always receives a one-element list.
        tabLoaders = linkedMapOf(tab to tabLoader)

        loadJob = scope.launch(Dispatchers.Default) {
            tabLoader.state
                .onEach {
                    if (it is ObservableTabLoader.LoaderState.Result) {
                        withContext(Dispatchers.Main) {
                            // Skips the callback if the job was cancelled while switching to the
                            // main thread.
                            if (isActive) {
                                // The response argument is always null here.
                                loadCallback(tabLoaders?.keys?.toList(), null)
                            }
                        }
                    }
                }
                .collect()
        }

        // Runs in its own job so cancel can stop the refresh separately from the state collection.
        refreshJob = scope.launch(Dispatchers.Default) {
            TabLoadHelpers.refresh(tabLoader)
        }
    }

    override fun cancel() {
        requestId = null
        loadJob?.cancel()
        refreshJob?.cancel()
        // Clearing the references makes a repeated cancel do nothing.
        loadJob = null
        refreshJob = null
    }
}
