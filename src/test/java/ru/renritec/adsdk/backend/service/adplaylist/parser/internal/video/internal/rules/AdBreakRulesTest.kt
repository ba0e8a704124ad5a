/*
 * Checks how the ad break rules place breaks. The pre-roll rule accepts a name that ends in a
 * number and reads that number as its index. A pre-roll offset stays at zero. A post-roll offset
 * is counted back from the video's end. Which midroll rule applies depends on the ad type in the
 * shared params.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.rules

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

class AdBreakRulesTest {

    /**
     * Every rule check below uses this object. Its MIDROLL_WATCH_TIME type is why the watch-time
     * midroll rule applies and the player-position one does not.
     */
    private val params = CommonParams(1, AdType.MIDROLL_WATCH_TIME, false, Sec(30))

    @Test
    fun prerollPostrollAndMidrollPlacement() {
        val preroll = PrerollRule()
        assertTrue(preroll.isApplicableFor("Preroll2", params))
        assertEquals(2, preroll.extractIndex("Preroll2"))
        assertEquals(0L, preroll.convertToAbsoluteStartTimeSec(0, 600))

        val postroll = PostrollRule()
        // A negative offset counts from the end: 600 + (-30) = 570.
        assertEquals(570L, postroll.convertToAbsoluteStartTimeSec(-30, 600))
        // For a post-roll, a start exactly at the video's end (600 of 600) still fits.
        assertTrue(postroll.isAbsoluteStartTimeFitsVideo(600, 600, 30))

        // a midroll must end the postroll window early, and only the configured midroll rule applies
        val midroll = MidrollPlayerPositionRule()
        assertFalse(midroll.isApplicableFor("midroll1", params))
        assertTrue(MidrollWatchTimeRule().isApplicableFor("midroll1", params))
        assertTrue(midroll.isAbsoluteStartTimeFitsVideo(570, 600, 30))
        // 570 + 30 ends at 600, inside the video. 571 + 30 = 601 runs one second past it, so it is
        // rejected.
        assertFalse(midroll.isAbsoluteStartTimeFitsVideo(571, 600, 30))
    }
}
