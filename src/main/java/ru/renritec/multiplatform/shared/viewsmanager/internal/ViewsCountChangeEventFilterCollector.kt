package ru.renritec.multiplatform.shared.viewsmanager.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор оператора filter в потоке изменений счётчика просмотров.
 */
class ViewsCountChangeEventFilterCollector<T> : FlowCollector<T> {

    override suspend fun emit(value: T) {
        TODO("Not yet implemented")
    }
}
