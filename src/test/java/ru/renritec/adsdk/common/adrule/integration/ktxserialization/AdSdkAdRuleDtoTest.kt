/*
 * Decodes a server answer holding one rule block and one stat entry from JSON, checks two decoded
 * fields, then writes the object to a Parcel and reads it back through CREATOR. assertEquals
 * compares with equals, so the round trip passes only when the object read back equals the one
 * written.
 */
package ru.renritec.adsdk.common.adrule.integration.ktxserialization

import android.os.Parcel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An ad rule of a server answer, as the banner rule reads it, crosses a Parcel unchanged. */
@RunWith(RobolectricTestRunner::class)
class AdSdkAdRuleDtoTest {

    @Test
    fun ruleDecodedFromJsonSurvivesAParcel() {
        // The JSON's snake_case keys reach properties under other names: the stat list is read as
        // analytics, each entry's name as trigger, and height_unit as heightUnit.
        val rule = Json { ignoreUnknownKeys = true }.decodeFromString(
            AdSdkAdRuleDto.serializer(),
            """{"rule": {"id": 7, "blocks": [{"code": "feed", "banner_type": "html", "request_timeout": 1.5,
                "position_rule": {"start_position": 3, "repeat_interval": 10},
                "sizes": [{"width": 320, "width_unit": "dp", "height": 0, "height_unit": "flex"}],
                "templates": [{"priority": 1, "template": "http://127.0.0.1/b?p=[POS]"}]}]},
               "stat": [{"name": "load", "method": "get", "url_template": "http://127.0.0.1/s"}]}""",
        )
        assertEquals("flex", rule.rule?.blocks?.single()?.sizes?.single()?.heightUnit)
        assertEquals("load", rule.analytics?.single()?.trigger)

        val parcel = Parcel.obtain()
        rule.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so it is rewound to 0 before
        // createFromParcel reads from the start.
        parcel.setDataPosition(0)
        assertEquals(rule, AdSdkAdRuleDto.CREATOR.createFromParcel(parcel))
        // recycle hands the Parcel back to the platform's pool, and it runs only when the
        // assertion above has passed.
        parcel.recycle()
    }
}
