/*
 * Adapts a suspending callback to LoadingThresholdAchievedAction, so reaching the loading
 * threshold shows the geolocation dialog for the given source.
 */
package ru.renritec.common.loadingprocess.presentation

import ru.renritec.common.loadingprocess.domain.LoadingProcessSource
import ru.renritec.common.loadingprocess.domain.LoadingThresholdAchievedAction

class ShowGeolocationDialogOnLoadingThresholdAchieved(
    private val showGeolocationDialog: suspend (LoadingProcessSource) -> Unit,
) : LoadingThresholdAchievedAction {

    override suspend fun invoke(source: LoadingProcessSource) {
        showGeolocationDialog(source)
    }
}
