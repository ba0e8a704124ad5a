/*
 * Forwards to the wrapped collector only the emitted values that equal the given index, and drops
 * every other value.
 */
package ru.renritec.main.feature.comments.views

import kotlinx.coroutines.flow.FlowCollector

class CommentIndexFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val index: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value == index) {
            collector.emit(value)
        }
    }
}
