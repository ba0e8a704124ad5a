package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Передаёт в [downstream] значение по ключу [TOKEN_KEY] из каждого полученного элемента. */
class DownstreamCollector(val downstream: FlowCollector<Any?>) : FlowCollector<oq8> {
    /**
     * Only the TOKEN_KEY entry is forwarded; the rest of each element is dropped.
     */
    override suspend fun emit(value: oq8) = downstream.emit(value.c(TOKEN_KEY))
}
