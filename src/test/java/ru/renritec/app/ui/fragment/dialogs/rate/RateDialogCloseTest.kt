/*
 * Drives the real RateManager with Prefs, analytics and Firebase Remote Config, whose defaults
 * list LIKE as a rating case, so maybeRateApp for LIKE puts a RateDialog on the activity. The test
 * sets three stars and clicks apply. It then moves the main looper on in 100 ms steps until the
 * dialog is removed or 10 s pass.
 */
package ru.renritec.app.ui.fragment.dialogs.rate

import android.os.Looper
import android.widget.Button
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.app.R
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.manager.rate.RateManager
import ru.renritec.app.manager.rate.RateReason
import ru.renritec.app.manager.rate.RateStatus

/**
 * The rating dialog closes through its base `BaseDialog`: the dialog the rate manager offers plays its exit animation
 * on "apply", then leaves the screen, and the rate manager stores the rating as its answer.
 */
@RunWith(RobolectricTestRunner::class)
class RateDialogCloseTest {

    @Test
    fun applyingARatingClosesTheDialogAfterItsExitAnimationAndStoresTheAnswer() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the rating cases value to LIKE, the same reason passed to maybeRateApp below.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ANDROID_RATING_CASES" to "LIKE"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RateManager(Prefs(app), AnalyticsManager(app, false), FirebaseRemoteConfig.getInstance())
            .maybeRateApp(activity, RateReason.LIKE)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RateDialog>().single()

        dialog.requireView().findViewById<RatingBar>(R.id.drRatingBar)!!.rating = 3f
        dialog.requireView().findViewById<Button>(R.id.drApplyBtn)!!.performClick()

        val deadline = System.currentTimeMillis() + 10_000
        // idleFor moves the looper clock forward so the exit animation's delayed work can run;
        // isAdded turns false once the dialog has left.
        while (dialog.isAdded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        assertTrue(activity.supportFragmentManager.fragments.none { it is RateDialog })
        // A fresh Prefs over the same app storage reads back the stored answer.
        assertEquals(RateStatus.RATED, Prefs(app).loadRateChoise()?.status)
    }
}
