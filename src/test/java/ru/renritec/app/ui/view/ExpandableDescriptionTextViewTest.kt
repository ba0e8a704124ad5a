/*
 * Builds the view on the application context with a leading hashtag plus 200 letters. It then
 * checks that the collapsed text is shorter, holds one clickable hashtag, and expands back to the
 * full text.
 */
package ru.renritec.app.ui.view

import android.text.Spanned
import android.text.style.ClickableSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExpandableDescriptionTextViewTest {

    @Test
    fun collapsedShowsTheStartAndItsHashtagOpensTheSearch() {
        val view = ExpandableDescriptionTextView(RuntimeEnvironment.getApplication())
        var searched: String? = null
        view.setHashtagAction { searched = it }
        val original = "#музыка " + "a".repeat(200)

        view.setOriginalText(original)

        assertTrue(view.text.length < original.length)
        val text = view.text as Spanned
        // single() fails unless the collapsed text has exactly one clickable span; its click hands
        // over the tag without the '#'.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)
        assertEquals("музыка", searched)
        view.isCollapsed = false
        assertEquals(original, view.text.toString())
    }
}
