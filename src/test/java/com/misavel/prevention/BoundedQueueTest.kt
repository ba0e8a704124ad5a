/*
 * Checks that a queue of capacity 3 given four items drops the oldest and keeps the rest in push
 * order.
 */
package com.misavel.prevention

import org.junit.Assert.assertEquals
import org.junit.Test

class BoundedQueueTest {
    @Test
    fun dropsTheOldestEventsWhenFull() {
        val queue = BoundedQueue(3)
        listOf("a", "b", "c", "d").forEach { queue.push(it) }

        assertEquals(listOf("b", "c", "d"), queue.snapshot())
    }
}
