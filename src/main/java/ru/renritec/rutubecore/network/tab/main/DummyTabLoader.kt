/*
 * Declares a tab loader whose parent always receives an empty source list, whatever list is passed
 * in, with isTablet left at the parent's default.
 */
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * internal keeps this loader inside its module.
 */
internal class DummyTabLoader(
    loaders: List<RtFeedSource>,
    link: String?,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider
): DefaultTabLoaderExt(
    loaders = emptyList(),
    networkClient = networkClient,
    auth = auth,
    renritecHostProvider = renritecHostProvider
)
