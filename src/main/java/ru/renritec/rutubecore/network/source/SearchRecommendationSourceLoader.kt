package ru.renritec.rutubecore.network.source

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.network.tab.main.SourceLoaderDeferred
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The loader of a search tab's recommendation source (the source the search screen marks
 * isSearchRecommendationSource; written from the tab loader's call): the recommended videos, page
 * after page, read by a [NonInlineSourceLoader] of the source.
 */
class SearchRecommendationSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
) : SourceLoaderDeferred(NonInlineSourceLoader(source, networkClient, auth, renritecHostProvider))
