/*
 * Sends a WrappedOffsetDateTime through both navigation types, once by route string with
 * serializeAsValue and parseValue, and once by Bundle with put and get. The nullable type stores
 * null as the string "null" and reads both that string and an absent key back as null.
 */
package ru.evtatia.sdk.auth.router

import android.os.Bundle
import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.router.account.WrappedOffsetDateTimeNavType
import ru.evtatia.sdk.auth.router.auth.WrappedOffsetDateTimeNullableNavType

@RunWith(RobolectricTestRunner::class)
class OffsetDateTimeNavTypeTest {

    /**
     * One value with a non-UTC offset is used in every round trip.
     */
    private val expireAt = WrappedOffsetDateTime(OffsetDateTime.parse("2026-12-15T10:30:00+03:00"))

    @Test
    fun expiryTravelsThroughRouteAndBundleAndNullStaysNull() {
        val type = WrappedOffsetDateTimeNavType(false, Json)
        assertEquals(expireAt, type.parseValue(type.serializeAsValue(expireAt)))
        val bundle = Bundle()
        type.put(bundle, "expireAt", expireAt)
        assertEquals(expireAt, type.get(bundle, "expireAt"))

        val nullable = WrappedOffsetDateTimeNullableNavType(true, Json)
        nullable.put(bundle, "nextResendFrom", null)
        assertEquals("null", bundle.getString("nextResendFrom"))
        assertNull(nullable.get(bundle, "nextResendFrom"))
        assertNull(nullable.get(bundle, "absent"))
        assertEquals(expireAt, nullable.parseValue(nullable.serializeAsValue(expireAt)))
    }
}
