/*
 * Builds LoadingButton from a Robolectric attribute set carrying its custom attributes, then finds
 * its title, progress and inner button by id to check what it shows.
 */
package ru.renritec.app.ui.view

import android.graphics.Color
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.app.R
import ru.renritec.app.manager.playlist.PlaylistableState

/** The loading button shows its styled title only when the flag is set, and a loading state swaps the button for the progress. */
@RunWith(RobolectricTestRunner::class)
class LoadingButtonTest {

    @Test
    fun styledTitleShowsAndLoadingShowsTheProgress() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.loadingButtonText, "Later")
            .addAttribute(R.attr.loadingButtonTextColor, "#ff0000")
            .addAttribute(R.attr.loadingButtonTextShown, "true")
            .build()
        val button = LoadingButton(context, attrs)
        val title = button.findViewById<android.widget.TextView>(R.id.lbTitle)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("Later", title.text.toString())
        // "#ff0000" is parsed as opaque red, the same int as Color.RED.
        assertEquals(Color.RED, title.currentTextColor)

        button.setState(PlaylistableState.LOADING)
        // Runs the main thread's work due within 300 ms of virtual time, so any delayed change
        // that setState posts has happened before the checks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.lbProgress).visibility)
        // The inner button is made INVISIBLE rather than GONE, so it still takes up its space in
        // the layout.
        assertEquals(View.INVISIBLE, button.button.visibility)
    }

    @Test
    fun titleStaysAsLaidOutWithoutTheFlag() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.loadingButtonText, "Later")
            .build()
        val button = LoadingButton(context, attrs)
        // With the text given but no shown flag, the title stays empty.
        assertEquals("", button.findViewById<android.widget.TextView>(R.id.lbTitle).text.toString())
    }
}
