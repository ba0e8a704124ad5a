/*
 * Writes through GidSharedPreferences with a 16-byte AES key built in the test and reads the
 * values back. It then opens the same file through plain SharedPreferences to show that the key
 * "gid_user_info" is not stored as written and that no stored value contains "sub".
 */
package ru.ralveto.sdk.datalayer

import android.content.Context
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GidSharedPreferencesTest {

    @Test
    fun storesStringsEncryptedUnderEncodedKeysAndReadsThemBack() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = GidSharedPreferences(context, "gid_test", SecretKeySpec(ByteArray(16) { it.toByte() }, "AES"))

        prefs.edit().putString("gid_user_info", "{\"sub\":\"42\"}").putString("empty", "").apply()

        assertEquals("{\"sub\":\"42\"}", prefs.getString("gid_user_info", null))
        // An empty stored value reads as null.
        assertNull(prefs.getString("empty", "default"))
        // The same file name, opened without the wrapper, shows what was actually stored.
        val raw = context.getSharedPreferences("gid_test", Context.MODE_PRIVATE).all
        assertFalse(raw.containsKey("gid_user_info"))
        assertFalse(raw.values.any { it.toString().contains("sub") })
    }
}
