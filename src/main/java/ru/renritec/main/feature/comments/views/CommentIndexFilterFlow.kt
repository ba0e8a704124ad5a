/*
 * Wraps an Int flow so that each collect call reads the source through
 * CommentIndexFilterCollector, and the downstream collector receives only values equal to index.
 */
package ru.renritec.main.feature.comments.views

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Пропускает только события с заданным индексом
class CommentIndexFilterFlow(
    private val flow: Flow<Int>,
    private val index: Int
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(CommentIndexFilterCollector(collector, index))
    }
}
