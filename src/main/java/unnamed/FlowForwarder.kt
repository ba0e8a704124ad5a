package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * 플로우 포워더: flow2를 수집해 생산자 스코프로 전달한다
 */
class FlowForwarder(private val flow2: Flow<Any?>) {
    suspend fun forward(scope: ProducerScope<Any?>) {
        // Suspends until flow2 completes. Each value goes through StateEmitter to scope.
        flow2.collect(StateEmitter(scope))
    }
}
