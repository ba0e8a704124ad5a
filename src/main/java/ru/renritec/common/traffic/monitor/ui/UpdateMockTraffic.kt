/*
 * Simulates live traffic for as long as the calling coroutine runs. Once a second it adds a random
 * sample to both byte totals and appends a sample to the point list.
 */
package ru.renritec.common.traffic.monitor.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal suspend fun updateMockTraffic(
    totalDl: MutableLongState,
    totalUl: MutableLongState,
    recentTraffic: MutableState<PersistentList<TrafficWidgetPoint>>,
) {
    delay(1.seconds)
    // The loop has no exit of its own. It ends only when the coroutine is cancelled at one of the
    // delay calls.
    while (true) {
        val newData = MockDataProvider.generateNextPoint()

        // Обновление счетчиков
        totalDl.longValue += newData.incomingBytes
        totalUl.longValue += newData.outgoingBytes

        // Обновление списка точек
        val newPoint = MockDataProvider.generateNextPoint()
        // add returns a new persistent list, and writing it back to value is what notifies readers
        // of the state.
        recentTraffic.value = recentTraffic.value.add(newPoint)

        // Задержка между шагами симуляции
        delay(1.seconds)
    }
}
