/*
 * Koin factory for the watch history manager. It resolves the URL provider, host provider, tracker
 * and network error message resolver. It places a Ktorfit-created WatchHistoryService inside a
 * remote source, and a data source wraps that remote source. WatchHistoryManagerImpl then takes
 * the data source together with the resolver and the tracker.
 */
package ru.renritec.app.application.koin.watchhistory

import de.jensklingenberg.ktorfit.internal.b_2
import kotlin.jvm.functions.Function2
import ktorfit.KtorfitFactory
import network.UrlProvider
import org.koin.core.scope.Scope
import params.InstanceParams
import ru.renritec.multiplatform.core.networkclient.utils.HostProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.video.watchhistory.data.WatchHistoryDataSource
import ru.renritec.multiplatform.shared.video.watchhistory.data.WatchHistoryRemoteSource
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManagerImpl
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryService
import tracking.WatchHistoryTracker

/**
 * Parameters are ignored, and each call builds a fresh chain of objects, with getHost() read once
 * while the chain is built. The UrlProvider is passed as the service client and again, cast to
 * b_2, to the remote source. The cast throws ClassCastException if the bound instance is not of
 * that type.
 */
internal val watchHistoryFactory: Function2<Scope, InstanceParams, Any> = { scope, _ ->
    val networkClient = scope.get<UrlProvider>()
    val hostProvider = scope.get<HostProvider>()
    val watchHistoryTracker = scope.get<WatchHistoryTracker>()
    val networkErrorMessageResolver = scope.get<NetworkErrorMessageResolver>()
    WatchHistoryManagerImpl(
        WatchHistoryDataSource(
            WatchHistoryRemoteSource(
                KtorfitFactory.create(
                    WatchHistoryService(
                        hostProvider.getHost(),
                        networkClient
                    )
                ),
                networkClient as b_2,
            )
        ),
        networkErrorMessageResolver,
        watchHistoryTracker,
    )
}
