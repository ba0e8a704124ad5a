/*
 * Builds a TvButton from an attribute set with a 6px focus offset, then checks that selecting it
 * animates animatedFraction up to that offset and deselecting it animates the value back to zero.
 */
package ru.renritec.uikit.tv.views

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A TV button grows its background by the focused offset while focused and shrinks back when focus leaves. */
@RunWith(RobolectricTestRunner::class)
class TvButtonTest {

    @Test
    fun focusGrowsTheBackgroundAndLosingItShrinksIt() {
        val context = RuntimeEnvironment.getApplication()
        // buttonFocusOffset is an attribute of the app module; 6px parses to 6f with no density
        // scaling.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(ru.renritec.app.R.attr.buttonFocusOffset, "6px")
            .build()
        val button = TvButton(context, attrs)
        assertEquals(6f, button.focusedOffset)

        // isSelected is set here instead of requesting focus; this is the state the button
        // animates on.
        button.isSelected = true
        // 200 ms of looper time is allowed for the whole animation, so the value asserted is the
        // end value.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(6f, button.animatedFraction)

        button.isSelected = false
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(0f, button.animatedFraction)
    }
}
