/*
 * Shows an alert popup from a host activity and finds the shown window through Robolectric. It
 * then clicks the button and checks the action count, that the window closed, and the listener
 * callbacks in order.
 */
package ru.renritec.rutubepopup.alert

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.rutubepopup.R
import ru.renritec.rutubepopup.RenritecPopupEventListener

/** The alert popup at the foot of the screen: it shows its message and button, and a tap runs the action and slides it away. */
@RunWith(RobolectricTestRunner::class)
class PopupAlertTest {

    /**
     * The popup is expected to report to the activity it is shown on, so the host implements the
     * listener and records each callback as a word.
     */
    class HostActivity : FragmentActivity(), RenritecPopupEventListener {
        val events = mutableListOf<String>()
        override fun onPopupShown() { events += "shown" }
        override fun onPopupHidden() { events += "hidden" }
    }

    @Test
    fun alertShowsItsMessageAndTheButtonRunsTheActionAndClosesIt() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var undone = 0

        PopupAlert.show(activity, "Video deleted", "Undo", { undone++ }, 10_000)
        // Advancing the main looper's clock by one second runs the posted show work before the
        // window is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // latestPopupWindow is the last PopupWindow that Robolectric saw shown in this
        // application.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals("Video deleted", popup.contentView.findViewById<TextView>(R.id.msg).text.toString())
        popup.contentView.findViewById<Button>(R.id.popupButton).performClick()
        // A second simulated second lets the slide-away finish, so the window is no longer showing
        // and the hidden callback has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(1, undone)
        assertFalse(popup.isShowing)
        // The list holds "shown" then "hidden", each once, so closing by the button reports hiding
        // exactly once.
        assertEquals(listOf("shown", "hidden"), activity.events)
    }
}
