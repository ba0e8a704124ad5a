/*
 * Presenter for the alert screen. It sends a clear-history request and, when the response
 * succeeds, tells the view to show the empty-history alert. It also passes an unsubscribe outcome
 * on to the screen result dispatcher.
 */
package ru.renritec.app.ui.fragment.alert

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.app.RtApp
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse
import ru.renritec.rutubeapi.network.request.history.RtClearHistoryRequest

@InjectViewState
class AlertPresenter : MvpPresenter<AlertView>() {

    @Inject
    internal lateinit var endpoint: Endpoint

    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var screenResultDispatcher: ScreenResultDispatcher

    init {
        // The app component fills the injected fields here, so they can be used as soon as
        // construction finishes.
        RtApp.component.inject(this)
    }

    fun clearHistory() {
        // A null or unsuccessful response is ignored, so a failed clear shows no alert.
        networkExecutor.execute(
                RtClearHistoryRequest(endpoint),
                { response: BaseJsonResponse? ->
                    if (response != null && response.isSuccess()) {
                        viewState.toAlert(AlertType.HISTORY_EMPTY)
                    }
                }
        )
    }

    fun unsubscribeAction(success: Boolean, screenTag: String) {
        // The success flag and screen tag are wrapped together so the receiver can tell which
        // screen the result belongs to.
        val result = AlertScreenResult(success, screenTag)
        screenResultDispatcher.dispatchResult(result)
    }
}
