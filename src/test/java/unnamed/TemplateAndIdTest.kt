/*
 * Checks that TemplateRenderer fills {{name}} and {{code}} from the map and renders {{missing}} as
 * nothing, and that UuidGenerator produces version 7 UUIDs.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TemplateAndIdTest {

    @Test
    fun templateRendererFillsKnownKeysAndBlanksUnknownOnes() {
        val text = TemplateRenderer.render("Hi {{name}}, code {{code}}{{missing}}!", mapOf("name" to "Ann", "code" to "42"))
        assertEquals("Hi Ann, code 42!", text)
    }

    @Test
    fun uuidGeneratorGivesVersion7UuidsStartingWithTheTime() {
        val before = System.currentTimeMillis()
        val id = UuidGenerator.randomUuid()
        assertTrue(id, Regex("[0-9a-f]{8}-[0-9a-f]{4}-7[0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}").matches(id))
        // The first 12 hex digits, joined across the first dash, are the 48-bit Unix time in
        // milliseconds, which must fall between the two clock reads.
        val millis = (id.substring(0, 8) + id.substring(9, 13)).toLong(16)
        assertTrue(millis >= before && millis <= System.currentTimeMillis())
    }
}
