/*
 * Checks that the ad playing state resolver answers preroll before onVideoStarted and midroll
 * after it. It also checks that onVideoFinished reports no finished block when no ad was seen
 * playing.
 */
package ru.renritec.player.analytics.options.based.renritec.resolvers

import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType

class AdsPlayingStateResolverTest {

    @Test
    fun adsBeforeTheVideoStartsArePrerollsAndAdsDuringItAreMidrolls() {
        val finished = mutableListOf<AdsPositionType>()
        val resolver = AdsPlayingStateResolver(MainScope(), onAdPlayingStart = {}, onAdPlayingFinished = { finished += it })

        assertEquals(AdsPositionType.Preroll, resolver.resolveAdPositionType())
        resolver.onVideoStarted()
        assertEquals(AdsPositionType.Midroll, resolver.resolveAdPositionType())

        // No ad was seen playing, so finishing the video reports no finished ad block.
        resolver.onVideoFinished()
        assertEquals(emptyList<AdsPositionType>(), finished)
    }
}
