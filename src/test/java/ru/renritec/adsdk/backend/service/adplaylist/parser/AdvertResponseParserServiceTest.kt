/*
 * Checks how the advert parser turns one advert response into a 600 s video's playlist. The parser
 * wraps a VideoAdvertParserImpl given an empty set and a mask allowing every ad type. The response
 * holds a pre-roll, a repeated mid-roll, a mid-roll at 5 s and one at 599 s. One test traces each
 * break to its group; the other shows that a stream video and a missing advert both give no
 * playlist.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.VideoAdvertParserImpl
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto

class AdvertResponseParserServiceTest {

    /**
     * The parser and the decoded advert are shared by both tests and are not changed by them.
     */
    private val parser = AdvertResponseParserService(VideoAdvertParserImpl(MutableStateFlow(emptySet()), MutableStateFlow(AdTypeMask.ANY_ADS)))

    private val advert = Json { ignoreUnknownKeys = true }.decodeFromString(
        AdSdkAdvertResponseDto.serializer(),
        """{"video": {"rule_id": 3, "ad_breaks": [
            {"name": "preroll", "type": 1, "one_time_starts": [0], "xmltimeout": 3, "url_templates": [{"priority": 1, "url_template": "http://ads.test/pre"}]},
            {"name": "midroll1", "type": 2, "repeat": {"start": 100, "interval": 200, "count": 3}, "xmltimeout": 3,
             "url_templates": [{"priority": 1, "url_template": "http://ads.test/mid"}]},
            {"name": "midroll2", "type": 1, "one_time_starts": [5], "xmltimeout": 3, "url_templates": [{"priority": 1, "url_template": "http://ads.test/early"}]},
            {"name": "midroll3", "type": 1, "one_time_starts": [599], "xmltimeout": 3, "url_templates": [{"priority": 1, "url_template": "http://ads.test/end"}]}
        ]}}"""
    )

    @Test
    fun breaksAreScheduledByTheirRules() {
        val playlist = parser.parseAdvertResponse(VideoId("v1"), advert, Ms(600_000), VideoType.REGULAR_VIDEO)!!

        assertEquals(0L, playlist.preroll!!.start.value)
        assertEquals(3, playlist.params.analyticsRuleId)
        // the repeated midroll gives three groups, preloaded 3 s (XML timeout) + 5 s ahead;
        // the one at 5 s cannot be preloaded in time and is dropped
        val midrolls = playlist.playerPositionMidrolls!!.toList()
        // A repeat of start 100, interval 200 and count 3 gives the starts 100, 100 + 200 = 300
        // and 300 + 200 = 500, in seconds.
        assertEquals(listOf(100L, 300L, 500L), midrolls.map { it.start.value })
        // The preload start is in milliseconds: 100 s − 3 s − 5 s = 92 s, that is 92 000.
        assertEquals(92_000L, midrolls[0].preloadStart.value)
        // a midroll within 2 s of the end becomes the postroll
        assertEquals(600L, playlist.postroll!!.start.value)
        assertEquals(listOf("http://ads.test/end"), playlist.postroll!!.adBreaksChain.single().templateUrlsOrdered.toList())
    }

    @Test
    fun streamWithoutItsAddonAndMissingAdvertGiveNoPlaylist() {
        // The same advert yields null once the video type is a stream.
        assertNull(parser.parseAdvertResponse(VideoId("v1"), advert, Ms(600_000), VideoType.STREAM_VIDEO))
        // A null advert yields null rather than an empty playlist.
        assertNull(parser.parseAdvertResponse(VideoId("v1"), null, Ms(600_000), VideoType.REGULAR_VIDEO))
    }
}
