/*
 * Checks that DeviceTagProvider treats a whitespace-only stored tag as missing: it generates one
 * and saves it to the store, and on the next read it returns that tag without calling the
 * generator again.
 */
package com.misavel.prevention

import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceTagProviderTest {
    @Test
    fun aBlankStoredTagIsReplacedByAGeneratedOneThatLaterCallsKeep() {
        val store = object : DeviceTagStore {
            var tag = "  "
            override fun getDeviceTag(): String = tag
            override fun setDeviceTag(tag: String) {
                this.tag = tag
            }
        }
        var generated = 0
        val provider = DeviceTagProvider(store) { "L!TAG${++generated}" }

        assertEquals("L!TAG1", provider.deviceId)
        assertEquals("L!TAG1", store.tag)
        assertEquals("L!TAG1", provider.deviceId)
        assertEquals(1, generated)
    }
}
