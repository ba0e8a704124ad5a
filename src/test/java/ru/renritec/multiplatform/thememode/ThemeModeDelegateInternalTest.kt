/*
 * Checks that ThemeModeDelegateInternal reads the mode from ThemeModeStorage each time isNightMode
 * is asked, with the device configuration forced to day.
 */
package ru.renritec.multiplatform.thememode

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.renritec.multiplatform.thememode.storage.ThemeModeStorage
import ru.renritec.thememode.api.ThemeMode

@RunWith(RobolectricTestRunner::class)
class ThemeModeDelegateInternalTest {

    @Test
    @Config(qualifiers = "notnight")
    fun storedModeDecidesNightModeAndSystemFollowsConfiguration() {
        val context = RuntimeEnvironment.getApplication()
        val storage = ThemeModeStorage(context)
        val delegate = ThemeModeDelegateInternal(context, storage)
        // Nothing has been stored yet, and false agrees with the notnight qualifier.
        assertFalse(delegate.isNightMode)

        storage.setThemeMode(ThemeMode.NIGHT)
        // The same delegate sees the change, so it reads storage on each access instead of caching
        // the first value.
        assertTrue(delegate.isNightMode)

        storage.setThemeMode(ThemeMode.DAY)
        assertFalse(delegate.isNightMode)
    }
}
