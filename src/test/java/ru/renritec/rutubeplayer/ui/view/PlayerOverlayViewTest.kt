/*
 * Checks that PlayerOverlayView's fullscreen switch shows the title and hides the collapse button,
 * and that switching back reverses both.
 */
package ru.renritec.rutubeplayer.ui.view

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.rutubeplayer.R

@RunWith(RobolectricTestRunner::class)
class PlayerOverlayViewTest {

    @Test
    fun fullscreenShowsTheTitleAndHidesCollapse() {
        val view = PlayerOverlayView(RuntimeEnvironment.getApplication())
        view.setFullscreenMode(true)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.poTitle).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.poCollapseBtn).visibility)
        // Both views change again on leaving fullscreen, so the setter has to set each visibility
        // on every call, not only on entering fullscreen.
        view.setFullscreenMode(false)
        assertEquals(View.GONE, view.findViewById<View>(R.id.poTitle).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.poCollapseBtn).visibility)
    }
}
