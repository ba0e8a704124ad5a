/*
 * Collector whose emit discards every value it receives.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

import kotlinx.coroutines.flow.FlowCollector

private class MappedStateCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) = Unit
}
