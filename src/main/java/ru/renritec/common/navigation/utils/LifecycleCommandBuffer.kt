/*
 * Buffers a list of pending items in a StateFlow and hands each non-empty list to a suspend
 * observer, then empties the buffer. Because the flow is conflated and collected with
 * collectLatest, only the latest list is delivered.
 */
package ru.renritec.common.navigation.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal class LifecycleCommandBuffer<T> {

    private val buffer = MutableStateFlow<List<T>>(emptyList())

    /**
     * A list that replaces the buffer while the observer is still suspended cancels that call and
     * restarts it with the newer list. The empty list written after delivery is filtered out, so
     * the observer never sees an empty list.
     */
    suspend fun observe(observer: suspend (list: List<T>) -> Unit) {
        buffer
            .filter { it.isNotEmpty() }
            .collectLatest { list ->
                observer(list)
                // Clear the buffer atomically
                do {
                    val currentBuffer = buffer.value
                } while (!buffer.compareAndSet(currentBuffer, emptyList()))
            }
    }
}
