/*
 * Checks when RateManager.maybeRateApp shows a RateDialog. offer() sets the remote config's
 * ANDROID_RATING_CASES default, builds a fresh activity, asks for a rating with analytics
 * disabled, runs the main looper and returns the dialog if one was added. A choice saved in Prefs
 * decides whether an earlier answer blocks the offer.
 */
package ru.renritec.app.manager.rate

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.ui.fragment.dialogs.rate.RateDialog

/** The app's rating offer: shown for a reason the remote config lists, held back after "later". */
@RunWith(RobolectricTestRunner::class)
class RateManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(app)

    private fun offer(reasons: String, reason: RateReason): RateDialog? {
        // The reasons string is set as a default, so the manager can read it without a fetch.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ANDROID_RATING_CASES" to reasons))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RateManager(prefs, AnalyticsManager(app, false), FirebaseRemoteConfig.getInstance())
            .maybeRateApp(activity, reason)
        // Runs what maybeRateApp posted to the main looper, such as a pending fragment commit,
        // before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<RateDialog>().firstOrNull()
    }

    @Test
    fun listedReasonOffersTheRatingDialog() {
        // Entries are separated by semicolons and may carry spaces: " LIKE" here still matches.
        assertNotNull(offer("SUBSCRIBE; LIKE", RateReason.LIKE))
    }

    @Test
    fun reasonMissingFromRemoteConfigOffersNothing() {
        // LIKE is not among the listed reasons.
        assertNull(offer("SUBSCRIBE", RateReason.LIKE))
    }

    @Test
    fun recentLaterAnswerHoldsTheOfferBack() {
        // A LATER answer stamped with the current time counts as recent, so even a listed reason
        // is held back.
        prefs.saveRateChoise(RateChoise(RateStatus.LATER, System.currentTimeMillis()))
        assertNull(offer("LIKE", RateReason.LIKE))
    }
}
