/*
 * Tab loader on DefaultTabLoaderExt that can be built from a list of feed sources or from one
 * ready-made SourceLoader, which it registers at once and then loads asynchronously.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.launch
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.feed.RtFeedSource

class MyUploadsTabLoader(
    loaders: List<RtFeedSource>,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    isTablet: Boolean = false
) : DefaultTabLoaderExt(loaders, networkClient, auth, renritecHostProvider, isTablet) {

    /**
     * Built this way, the tab starts with no feed sources, and isTablet keeps its default of
     * false.
     */
    constructor(
        loader: SourceLoader,
        networkClient: NetworkClient,
        auth: AuthorizationManager,
        renritecHostProvider: RenritecHostProvider
    ) : this(emptyList(), networkClient, auth, renritecHostProvider) {
        addSourceLoader(loader)

        // addSourceLoader runs before this coroutine starts, but addNewItems runs in loaderScope
        // and may finish after the constructor has returned.
        loaderScope.launch {
            addNewItems(listOf(loader))
        }
    }
}
