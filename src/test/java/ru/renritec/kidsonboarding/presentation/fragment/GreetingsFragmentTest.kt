/*
 * Hosts GreetingsFragment in an activity that implements GreetingsFragmentInterface and records
 * each callback in taps. The test adds the fragment with commitNow and idles the looper. It then
 * reads the Compose texts through ComposeSemantics, checks the title and both buttons, and clicks
 * the buttons by their upper-cased labels. Only "next" then "auth" may be recorded; the agreement
 * and confidential callbacks are never triggered.
 */
package ru.renritec.kidsonboarding.presentation.fragment

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.kidsonboarding.R

/** An onboarding activity: the greetings screen reports its taps to it. */
class GreetingsHostActivity : FragmentActivity(), GreetingsFragmentInterface {
    /**
     * Each callback adds its own label, so the order of taps can be checked.
     */
    val taps = mutableListOf<String>()
    override fun onNextButtonClicked() { taps += "next" }
    override fun onOpenAuthFromOnboardingClicked() { taps += "auth" }
    override fun userAgreementClicked() { taps += "agreement" }
    override fun confidentialClicked() { taps += "confidential" }
}

/** The kids onboarding greetings screen shows its title and buttons and hands their taps to its host activity. */
@RunWith(RobolectricTestRunner::class)
class GreetingsFragmentTest {

    @Test
    fun showsTheGreetingAndReportsButtonTapsToTheHost() {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a live activity.
        val activity = Robolectric.buildActivity(GreetingsHostActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its view exists before the looper is
        // idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, GreetingsFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        val texts = ComposeSemantics.texts(activity)
        // The kids buttons show their texts upper-cased.
        val next = activity.getString(R.string.greeting_button_continue).uppercase()
        val auth = activity.getString(R.string.greeting_button_sign_in_and_sign_up).uppercase()
        // On failure the message lists every text found on screen.
        assertTrue(texts.toString(), listOf(activity.getString(R.string.greeting_title), next, auth).all { it in texts })

        ComposeSemantics.click(activity, next)
        ComposeSemantics.click(activity, auth)
        // Runs the click handlers queued on the main looper before taps is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("next", "auth"), activity.taps)
    }
}
