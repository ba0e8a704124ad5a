package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.playlist_builder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak
import ru.renritec.adsdk.backend.service.adplaylist.parser.AdvertResponseParserService
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.VideoAdvertParserImpl
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdCategory
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdTypeMask
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto

/**
 * The ad groups of a video's playlist as the SDK's advert parser builds them (see AdvertResponseParserServiceTest for
 * where the groups start): AdBreakParserImpl orders a break's ad servers by priority and drops non-http ones;
 * AdPlaylistBuilder chains a group's breaks by their name index, each show_count times, at most five; the ad types the
 * SDK's config turns off are left out, after a midroll at the end has become the postroll.
 */
class AdGroupChainTest {

    private fun playlist(breaks: String, mask: AdTypeMask = AdTypeMask.ANY_ADS) =
        AdvertResponseParserService(VideoAdvertParserImpl(MutableStateFlow(emptySet()), MutableStateFlow(mask))).parseAdvertResponse(
            VideoId("v1"),
            Json { ignoreUnknownKeys = true }.decodeFromString(AdSdkAdvertResponseDto.serializer(), """{"video": {"rule_id": 3, "ad_breaks": [$breaks]}}"""),
            Ms(600_000),
            VideoType.REGULAR_VIDEO,
        )

    private fun preroll(name: String, showCount: Int, templates: String) =
        """{"name": "$name", "type": 1, "show_count": $showCount, "one_time_starts": [0], "xmltimeout": 3, "url_templates": [$templates]}"""

    @Test
    fun aBreaksAdServersGoByPriorityAndOnlyHttpOnesAreKept() {
        val templates = """{"priority": 2, "url_template": "http://ads.test/b"}, {"priority": 1, "url_template": "ftp://ads.test/x"},
            {"priority": 1, "url_template": "https://ads.test/a"}, {"priority": 0, "url_template": "http://ads.test/c"}"""
        val preroll = playlist(preroll("preroll", 1, templates))!!.preroll!!

        // priority 0 is out of range and goes last
        assertEquals(listOf("https://ads.test/a", "http://ads.test/b", "http://ads.test/c"),
            (preroll.adBreaksChain.single() as AdBreak).templateUrlsOrdered.toList())
    }

    @Test
    fun aGroupsBreaksAreChainedByNameIndexShowCountTimesAtMostFive() {
        val chain = playlist(listOf(
            preroll("preroll2", 1, """{"priority": 1, "url_template": "http://ads.test/two"}"""),
            preroll("preroll1", 2, """{"priority": 1, "url_template": "http://ads.test/one"}"""),
            preroll("preroll", 3, """{"priority": 1, "url_template": "http://ads.test/zero"}"""),
        ).joinToString())!!.preroll!!.adBreaksChain.toList()

        assertEquals(listOf("preroll", "preroll", "preroll", "preroll1", "preroll1"), chain.map { (it as AdBreak).originalName })
    }

    @Test
    fun adTypesTheConfigTurnsOffAreLeftOut() {
        val breaks = """{"name": "midroll1", "type": 1, "one_time_starts": [100], "xmltimeout": 3, "url_templates": [{"priority": 1, "url_template": "http://ads.test/mid"}]},
            {"name": "midroll2", "type": 1, "one_time_starts": [599], "xmltimeout": 3, "url_templates": [{"priority": 1, "url_template": "http://ads.test/end"}]}"""
        val playlist = playlist(breaks, AdCategory.PREROLL + AdCategory.POSTROLL.asMask())!!

        assertNull(playlist.playerPositionMidrolls)
        assertEquals("midroll2", (playlist.postroll!!.adBreaksChain.single() as AdBreak).originalName)
    }
}
