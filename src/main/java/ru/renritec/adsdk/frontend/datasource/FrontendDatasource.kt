/*
 * Exposes frontend events as a shared stream and the current player view size as observable state.
 */
package ru.renritec.adsdk.frontend.datasource

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.adsdk.frontend.datasource.model.FrontendEvent
import ru.renritec.adsdk.frontend.datasource.model.PlayerViewSize

interface FrontendDatasource {
    val eventsFlow: SharedFlow<FrontendEvent>
    val uiSize: StateFlow<PlayerViewSize>
}
