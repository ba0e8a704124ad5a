package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Фильтрует null-значения при эмите.
 *
 * Пропускает только не-null значения в [downstream]; если значение null — молча пропускает его.
 */
class NullFilteringCollector(val downstream: FlowCollector<Any>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The null check lets the value be emitted as non-null Any downstream.
        if (value != null) downstream.emit(value)
    }
}
