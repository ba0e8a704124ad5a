/*
 * Checks that Packet compares its content bytes by value: two packets built from separate arrays
 * with the same bytes are equal and have equal hash codes, while a changed byte or event type
 * makes them differ. A packet also survives a JSON round trip, and its event type's value maps
 * back through fromValue.
 */
package com.misavel.prevention

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class PacketTest {

    /**
     * Every field except the content and the event type is fixed, so each comparison turns on
     * those two.
     */
    private fun packet(content: ByteArray, type: EventType = EventType.USER_LOGIN) =
        Packet("p1", type, 0, 1000L, content, Headers(3, "tag", "session"), 1, 1000L, 0, null)

    @Test
    fun packetsWithTheSameBytesAreEqualAndTheStoredTypeNameReadsBack() {
        val a = packet(byteArrayOf(1, 2, 3))
        val b = packet(byteArrayOf(1, 2, 3))
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, packet(byteArrayOf(1, 2, 4)))
        assertNotEquals(a, packet(byteArrayOf(1, 2, 3), EventType.USER_LOGOUT))
        assertEquals(a, Json.decodeFromString(Packet.serializer(), Json.encodeToString(Packet.serializer(), a)))
        assertEquals(EventType.USER_LOGIN, EventType.fromValue(a.eventType.value))
    }
}
