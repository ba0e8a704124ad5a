/*
 * Shows the kids description bottom sheet in a FragmentActivity for a prepared description
 * response, then reads its views. The test checks the title, the description text and the
 * formatted publication date. It then clicks close and checks that the sheet's tag is gone from
 * the fragment manager.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.utils.getDateTime
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.description.Param
import ru.renritec.rutubecore.utils.TimeFormatParams
import ru.renritec.rutubecore.utils.formatTimeStampToParts

/** The kids description sheet shows a loaded video's title, full description and publication date; its close button dismisses it. */
@RunWith(RobolectricTestRunner::class)
class KidsDescriptionModalBottomSheetTest {

    @Test
    fun showsTitleDescriptionAndPublicationDate() {
        // FragmentActivity provides the supportFragmentManager that the sheet is shown in.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val response = RtVideoDescriptionResponse(title = "Kids video", description = "About the video", publicationTs = "2024-03-05T10:00:00")
        val sheet = KidsDescriptionModalBottomSheet.createWithParams(Param("short", response))
        // The tag is what the final assertion looks up.
        sheet.show(activity.supportFragmentManager, "kids_description")
        // show() commits asynchronously, so the main looper must run before the sheet has a view.
        ShadowLooper.idleMainLooper()

        val root = sheet.requireView()
        assertEquals("Kids video", root.findViewById<TextView>(R.id.fullDescriptionTitle).text.toString())
        // The sheet shows the description with a trailing newline.
        assertEquals("About the video\n", root.findViewById<TextView>(R.id.fullDescriptionText).text.toString())
        // The expected date is built with the same parsing and formatting helpers rather than
        // written as a literal.
        val date = formatTimeStampToParts(getDateTime("2024-03-05T10:00:00")!!, TimeFormatParams.FULL_DATE_OF_YEAR)
        assertEquals(date, root.findViewById<TextView>(R.id.fullDescriptionDate).text.toString())

        root.findViewById<android.view.View>(R.id.closeDescription).performClick()
        // Lets the dismiss transaction run before the lookup.
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("kids_description"))
    }
}
