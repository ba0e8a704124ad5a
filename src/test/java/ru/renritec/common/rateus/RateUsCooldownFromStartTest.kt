/*
 * Starts Koin with the app's appStartModule and builds RateUsViewModel from it twice, reading the
 * rate_us_cooldown settings after each build. Each build should raise the stored show count by one
 * and, in time, store a time under IGNORE's name. These writes land asynchronously, so each check
 * polls while idling the main looper, giving up after ten seconds and leaving the final assertions
 * to report a failure.
 */
package ru.renritec.common.rateus

import android.os.Bundle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.rateus.presentation.InitialScreenConfig
import ru.renritec.common.rateus.presentation.NegativeFeedbackConfig
import ru.renritec.common.rateus.presentation.PositiveFeedbackConfig
import ru.renritec.common.rateus.presentation.RateUsConfigUi
import ru.renritec.common.rateus.presentation.RateUsDialogFragment
import ru.renritec.common.rateus.presentation.RateUsViewModel
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import unnamed.appStartModule

/** The rate-us dialog's cooldown store over the start's graph: each show adds one to the stored count and stores IGNORE's time. */
@RunWith(RobolectricTestRunner::class)
class RateUsCooldownFromStartTest {

    @Before
    fun setUp() {
        for ((type, field) in listOf(SettingsProvider::class.java to "INSTANCE", PreferencesDataStoreProvider::class.java to "instance")) {
            // The field is static, which is why set takes null as its target; clearing both
            // singletons makes this test's graph build fresh providers over the current
            // Robolectric application instead of reusing earlier ones.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appStartModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyShowOfTheDialogCountsOnceAndStoresIgnore() {
        val koin = GlobalContext.get()
        val config = RateUsConfigUi(
            InitialScreenConfig(4, "", "", "Rate us", "How do you like it?", "Rate"),
            PositiveFeedbackConfig("", "", "Thanks", "Rate us in the store", "To the store", "Later"),
            NegativeFeedbackConfig("Sorry", "What went wrong?", "Comment", "Send", 4, listOf("Ads", "Bugs"), 1, true),
        )
        val args = Bundle().apply { putParcelable(RateUsDialogFragment.ARG_CONFIG, config) }
        // Opens the rate_us_cooldown settings from the graph's own SettingsProvider, the same
        // store the counts are read from.
        val store = RateUsCooldownTimeDataSource(koin.get<SettingsProvider>().getSettings("rate_us_cooldown", false))
        fun count() = runBlocking { store.getActionTimeMs("rate_us_show_count") }

        // shown is 0 and then 1, so the loop waits for counts 1 and then 2; getting the view model
        // from Koin is what starts each write.
        repeat(2) { shown ->
            koin.get<RateUsViewModel> { parametersOf(args) }
            val deadline = System.currentTimeMillis() + 10_000
            // Idling the looper and sleeping 10 ms lets the write land; the ten-second cap keeps a
            // missing write from hanging the test.
            while (count() != shown + 1L && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }
        assertEquals(2L, count())
        val deadline = System.currentTimeMillis() + 10_000
        // IGNORE's time may arrive after the count, so it gets its own bounded wait.
        while (runBlocking { store.getActionTimeMs(CooldownAction.IGNORE.name) } == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertNotNull(runBlocking { store.getActionTimeMs(CooldownAction.IGNORE.name) })
    }
}
