/*
 * Starts Koin with only a PushAnalyticsLogger and an AppSettingsRouter, both of which append
 * tagged strings to events, so logging and routing share one ordered list. Each test opens the
 * sheet through open(), clicks one view, compares events and checks that the sheet was removed.
 */
package ru.renritec.rutubecore.ui.fragment.pushdisabled

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.navigation.routers.AppSettingsRouter
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger

/** The push-disabled sheet opens; its button logs the click and the settings screen and routes there, its close only logs. */
@RunWith(RobolectricTestRunner::class)
class PushDisabledBottomSheetDialogFragmentTest {

    /**
     * A fresh list for each test method, because JUnit creates a new instance per test.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // Only the settings-screen and system-alert callbacks record anything, as
        // "settings:source" and "alert:action"; the other methods do nothing.
        val logger = object : PushAnalyticsLogger {
            override fun onOpenAppSettingsScreen(source: String) { events += "settings:$source" }
            override fun onShowedSystemAlertPushDisabled(action: String) { events += "alert:$action" }
            override fun onShowedPushDisabledBanner(action: String, source: String) = Unit
            override fun onNotificationScreenShowedPushDisabledBanner(action: String, source: String, isPushAvailableInSystem: Boolean) = Unit
            override fun onShowedPush(videoID: String?, action: String) = Unit
            override fun onShowedPushWithIntent(intent: Intent?, action: String) = Unit
            override fun onEditPush(isChecked: Boolean, source: String) = Unit
        }
        val router = object : AppSettingsRouter {
            override fun toAppSettings() { events += "route" }
        }
        // A fresh Koin context holding just these two bindings, with no Android context; tearDown
        // stops it after each test.
        startKoin { modules(module { single<PushAnalyticsLogger> { logger }; single<AppSettingsRouter> { router } }) }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Returns the activity together with the dialog window's decor view, because the sheet's views
     * live in that window.
     */
    private fun open(): Pair<FragmentActivity, View> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = PushDisabledBottomSheetDialogFragment()
        sheet.show(activity.supportFragmentManager, "push_disabled")
        ShadowLooper.idleMainLooper()
        return activity to sheet.requireDialog().window!!.decorView
    }

    @Test
    fun openSettingsLogsTheClickAndRoutesToTheAppSettings() {
        val (activity, root) = open()
        root.findViewById<View>(R.id.buttonOpenAppSettingsScreen).performClick()
        ShadowLooper.idleMainLooper()
        // The click logs the alert action first, then the settings screen with source "session",
        // and only then routes.
        assertEquals(listOf("alert:click", "settings:session", "route"), events)
        assertNull(activity.supportFragmentManager.findFragmentByTag("push_disabled"))
    }

    @Test
    fun closeLogsTheCancelWithoutRouting() {
        val (activity, root) = open()
        // Confirms that the sheet's image container is shown before the close is clicked.
        assertNotNull(root.findViewById<View>(R.id.imageContainer))
        root.findViewById<View>(R.id.imageClose).performClick()
        ShadowLooper.idleMainLooper()
        // Closing logs only the cancel, so it neither logs the settings screen nor routes.
        assertEquals(listOf("alert:cancel"), events)
        assertNull(activity.supportFragmentManager.findFragmentByTag("push_disabled"))
    }
}
