/*
 * Checks that RenritecFtsProvider's fallback reads the holder's current player position, both
 * before any play options are fetched and after a failed fetch.
 */
package ru.renritec.common.optionsanalytics.common.providers

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

class RenritecFtsProviderTest {

    @Test
    fun fallbackFtsIsThePlayerPositionWhenThePlayOptionsAreNoVideo() {
        val holder = RenritecPlayerEventsHolder()
        val provider = RenritecFtsProvider(holder)
        holder.playerCurrentPositionSec.value = 30L
        assertEquals(30L, provider.calculateFallbackFts())

        // A Failed result makes playOptions() return null, and the fallback still gives 30.
        holder.setLastFetchedPlayOptions(PlayOptions.Failed(videoId = "v1", httpStatusCode = 404))
        assertEquals(null, provider.playOptions())
        assertEquals(30L, provider.calculateFallbackFts())
    }
}
