/*
 * Checks that UrlTemplateBuilderImpl fills every {{key}} placeholder from the map, repeats
 * included, turns unknown keys into empty text, and returns null for a null template.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.urlbuilder

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UrlTemplateBuilderImplTest {

    @Test
    fun statUrlTemplateIsFilledFromTheEventParameters() {
        val builder = UrlTemplateBuilderImpl()
        val url = builder.buildUrl(
            "https://stat.example/hb?v={{video_id}}&t={{time}}&x={{unknown}}&v2={{video_id}}",
            mapOf("video_id" to "abc", "time" to "15"),
        )
        assertEquals("https://stat.example/hb?v=abc&t=15&x=&v2=abc", url)
        assertNull(builder.buildUrl(null, emptyMap()))
    }
}
