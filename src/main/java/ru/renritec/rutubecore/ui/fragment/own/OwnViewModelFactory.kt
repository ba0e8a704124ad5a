/*
 * Supplies OwnViewModel instances built from the six dependencies the factory holds.
 */
package ru.renritec.rutubecore.ui.fragment.own

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.renritec.core.ResourcesProvider
import ru.renritec.featuretoggle.core.CoreFeatureProvider
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter

internal class OwnViewModelFactory(
    private val resProvider: ResourcesProvider,
    private val rootPresenter: RootPresenter,
    private val networkExecutor: RtNetworkExecutor,
    private var coreFeatureProvider: CoreFeatureProvider,
    private val authorizationManager: AuthorizationManager,
    private val mainAppAnalyticsLogger: IMainAppAnalyticsLogger,
): ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and each call returns a new OwnViewModel, so the factory fits only
     * requests for that class. Because of type erasure the cast to T is unchecked, so a wrong
     * class surfaces only where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OwnViewModel(
            resProvider,
            rootPresenter,
            networkExecutor,
            coreFeatureProvider,
            authorizationManager,
            mainAppAnalyticsLogger
        ) as T
    }
}
