/*
 * Shows a popup with a button through PopupWithButton.show and clicks the button. It then checks
 * that the click action ran once, that the dismiss callback did not run, that the window closed,
 * and that the host activity heard shown then hidden.
 */
package ru.renritec.rutubepopup.button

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

/**
 * The popup with a button (on the popup builder): it shows its message, the button runs the action and
 * closes it, and a close by the button skips onDismissed when breakDismissWithButton is set.
 */
@RunWith(RobolectricTestRunner::class)
class PopupWithButtonTest {

    /**
     * Records each listener callback from the popup in order, so the test can check that both
     * arrive and that neither repeats.
     */
    class HostActivity : FragmentActivity(), RenritecPopupEventListener {
        val events = mutableListOf<String>()
        override fun onPopupShown() { events += "shown" }
        override fun onPopupHidden() { events += "hidden" }
    }

    @Test
    fun buttonRunsTheActionAndItsCloseSkipsOnDismissed() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var undone = 0
        var dismissed = 0

        // breakDismissWithButton is true here, and that is why the close by the button expects
        // zero onDismissed calls below.
        PopupWithButton.show(
            activity, "Video deleted", "Undo",
            onButtonClicked = { undone++ }, onDismissed = { dismissed++ },
            duration = 10_000, breakDismissWithButton = true,
        )
        // Runs the posted show work by moving the main looper on by one simulated second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The content view of the most recently shown PopupWindow is where the message and the
        // button are looked up by id.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val content = popup.contentView
        assertEquals("Video deleted", content.findViewById<TextView>(R.id.popupWithButton_tvMessage).text.toString())
        content.findViewById<Button>(R.id.popupWithButton_btnAction).performClick()
        // Another simulated second lets the close run to its end before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(1, undone)
        // onDismissed stays at zero because the window was closed by the button with
        // breakDismissWithButton set.
        assertEquals(0, dismissed)
        assertFalse(popup.isShowing)
        assertEquals(listOf("shown", "hidden"), activity.events)
    }
}
