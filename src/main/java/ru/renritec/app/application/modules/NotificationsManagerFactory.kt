/*
 * Koin factory for the notifications manager. A Ktorfit-created NotificationsService and the URL
 * provider, cast to b_2, form a data source, which a repository then wraps.
 * NotificationManagerImpl receives that repository, the authorization manager and a newly created
 * coroutine scope.
 */
package ru.renritec.app.application.modules

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import de.jensklingenberg.ktorfit.internal.b_2
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Q0_2
import ktorfit.KtorfitFactory
import network.UrlProvider
import org.koin.core.scope.Scope
import params.InstanceParams
import ru.renritec.multiplatform.core.networkclient.utils.HostProvider
import ru.renritec.multiplatform.notificationsmanager.NotificationManagerImpl
import ru.renritec.multiplatform.notificationsmanager.NotificationsService
import ru.renritec.multiplatform.notificationsmanager.data.NotificationsDataSource
import ru.renritec.multiplatform.notificationsmanager.data.NotificationsRepositoryImpl

/**
 * Parameters are ignored, and each invocation builds a separate data source, repository and
 * manager.
 */
internal val notificationsManagerFactory: Function2<Scope, InstanceParams, Any> = { scope, _ ->
    val networkClient = scope.get<UrlProvider>()
    val renritecHostProvider = scope.get<HostProvider>()
    val authorizationManager = scope.get<AuthorizationManager>()
    val dataSource = NotificationsDataSource(
        KtorfitFactory.create(
            NotificationsService(
                renritecHostProvider.getHost(),
                networkClient
            )
        ),
        networkClient as b_2,
    )
    NotificationManagerImpl(
        CoroutineScope(Dispatchers.Main + Q0_2.b()),
        NotificationsRepositoryImpl(dataSource),
        authorizationManager,
    )
}
