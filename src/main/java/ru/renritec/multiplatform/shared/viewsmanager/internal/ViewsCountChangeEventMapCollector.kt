package ru.renritec.multiplatform.shared.viewsmanager.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор оператора map в потоке изменений счётчика просмотров.
 */
class ViewsCountChangeEventMapCollector<T> : FlowCollector<T> {

    override suspend fun emit(value: T) {
        TODO("Not yet implemented")
    }
}
