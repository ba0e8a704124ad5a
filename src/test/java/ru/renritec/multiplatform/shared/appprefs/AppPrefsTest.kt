/*
 * Writes values into a plain SharedPreferences file, then builds AppPrefs with that file's name
 * over a new settings provider. AppPrefs must read the old values through its store. The test then
 * checks that a saved version of zero is read back as no version.
 */
package ru.renritec.multiplatform.shared.appprefs

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {

    @Test
    fun valuesOfTheOldSharedPreferencesMoveIntoTheStore() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The providers keep the first Application of the process; an earlier test's one has no such preferences.
        for ((type, field) in listOf(SettingsProvider::class.java to "INSTANCE", PreferencesDataStoreProvider::class.java to "instance")) {
            // Nulling the static holders makes SettingsProvider.create build a provider for this
            // test's Application.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // commit writes the values synchronously, so they exist before AppPrefs reads the file.
        app.getSharedPreferences("old-prefs", Context.MODE_PRIVATE).edit()
            .putInt(AppPrefs.APP_VERSION, 5)
            .putBoolean("NEED_FETCH_REMOTE_CONFIG_ON_START_KEY", false)
            .commit()

        val prefs = AppPrefs("old-prefs", SettingsProvider.create(app))

        // The migrated version reads 5, and the flag stored as false under its old key stays
        // false.
        assertEquals(5, prefs.loadVersion())
        assertFalse(prefs.needFetchRemoteConfigOnStart)
        // A saved 0 reads as no version.
        prefs.saveVersion(0)
        assertNull(prefs.loadVersion())
    }
}
