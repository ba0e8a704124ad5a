/*
 * Checks the accumulative parameters storage. put keeps every value per key and getLast answers
 * the newest one. getAll groups the values under string keys, and after clear getLast answers
 * null.
 */
package ru.renritec.player.analytics.options.based.renritec.accumulativeparams

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RenritecAccumulativeParametersStorageTest {

    @Test
    fun keepsEveryValueOfASessionAndAnswersTheLastOnePerKey() {
        val storage = RenritecAccumulativeParametersStorage()

        storage.put(RenritecAccumulativeParam.PlayerSpeed("1.0"))
        storage.put(RenritecAccumulativeParam.Volume("40"))
        storage.put(RenritecAccumulativeParam.PlayerSpeed("1.5"))

        assertEquals(RenritecAccumulativeParam.PlayerSpeed("1.5"), storage.getLast(RenritecAccumulativeParam.PlayerSpeed.Key))
        // Speed values land under play_speed in the order they were put, while the volume value in
        // between goes to its own key.
        assertEquals(listOf("1.0", "1.5"), storage.getAll()["play_speed"]?.map { it.value })
        assertEquals(listOf("40"), storage.getAll()["audio_vol"]?.map { it.value })

        storage.clear()
        assertNull(storage.getLast(RenritecAccumulativeParam.Volume.Key))
    }
}
