/*
 * Builds a lifecycle-aware provider by creating a plain Android connectivity provider from the
 * application and wrapping it, together with the application, in
 * LifecycleAwareNetworkConnectivityProviderImpl.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver

import android.app.Application

import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.internal.LifecycleAwareNetworkConnectivityProviderImpl

/**
 * Создание провайдера слушателей доступности интернета, автоматически останавливающего слушание,
 * когда в процессе нет активити
 */
fun LifecycleAwareNetworkConnectivityProvider(application: Application): LifecycleAwareNetworkConnectivityProvider {
    // The application itself is passed as the context.
    val connectivityProvider =
        AndroidNetworkConnectivityProvider(applicationContext = application)
    return LifecycleAwareNetworkConnectivityProviderImpl(
        application = application,
        networkConnectivityProvider = connectivityProvider
    )
}
