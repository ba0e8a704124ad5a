/*
 * Builds a flow that, when collected, runs the presenter's refresh with the QR response and its
 * retry with null in two cold flows, pairing their values through combine.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import ru.renritec.dranevik.network.service.models.GetQrDataResponseModel as GetQrDataResponse

private class CombinedFlowBuilder(
    private val screen: QrAuthPresenter
) {

    fun build(response: GetQrDataResponse): Flow<Any?> {

        val authFlow = flow<Any?> {
            screen.refresh(screen = response)
        }
        val eventFlow = flow<Any?> {
            screen.onRetry(null)
        }

        return combine(authFlow, eventFlow) { states: Any?, events: Any? ->
            Pair(first = states, second = events)
        }
    }
}
