package ru.renritec.adsdk.backend.tools

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

/**
 * The SDK's ad tools as its ad engine takes them from the tools module: MediaChooser picks the file the ad player plays
 * (the widest, then the highest bitrate, then the first); UrlParamFiller writes the break's place into the ad server's
 * URL (delay: 0 for a pre-roll, -2 for a post-roll, else the group's start; the break's index; the rule id; unknown
 * names dropped).
 */
class AdToolsTest {

    @Test
    fun theWidestFileOfTheHighestBitrateIsPlayed() {
        fun file(name: String, width: Int, bitrate: Int) = Vast.MediaFile(width, 720, "https://cdn.example/$name.mp4", "video/mp4", bitrate)
        val files = listOf(file("wide-low", 1920, 900), file("narrow-high", 1280, 5000), file("wide-high", 1920, 2000), file("wide-high-2", 1920, 2000))

        assertEquals("https://cdn.example/wide-high.mp4", AdSdkDi.toolsModule.mediaChooser.chooseMediaFileUrl(files))
    }

    @Test
    fun theAdServerUrlGetsTheBreaksPlace() {
        val template = ImmutableArray(arrayOf("https://ads.example/vast?delay={{delay}}&seq={{seq}}&rule={{ads_rule_id}}&x={{nope}}"))
        fun url(type: AdType, start: Long, ruleId: Int?, index: Int) = AdSdkDi.toolsModule.urlParamFiller
            .fillUrlParams(template, ruleId, AdGroup(Sec(start), Ms(0), type, ImmutableArray(emptyArray())), index).values.single()

        assertEquals("https://ads.example/vast?delay=30&seq=1&rule=3&x=", url(AdType.MIDROLL_PLAYER_POSITION, 30, 3, 1))
        assertEquals("https://ads.example/vast?delay=0&seq=0&rule=3&x=", url(AdType.PREROLL_COMMON, 0, 3, 0))
        assertEquals("https://ads.example/vast?delay=-2&seq=0&rule=&x=", url(AdType.POSTROLL_COMMON, 600, null, 0))
    }
}
