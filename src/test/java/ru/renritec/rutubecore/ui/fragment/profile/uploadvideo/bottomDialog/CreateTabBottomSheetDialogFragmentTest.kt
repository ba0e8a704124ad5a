/*
 * Shows the creation sheet, lays out its list, and clicks its only row. It then reads the Int
 * under "CREATION_TAB_REQUEST_SELECTED_KEY" from the bundle delivered for "CREATION_TAB_REQUEST".
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo.bottomDialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.rutubecore.R

/** The creation sheet shows its one row; tapping it hands the VIDEO ordinal to the activity's fragment manager and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class CreateTabBottomSheetDialogFragmentTest {

    @Test
    fun tappingTheRowSendsVideoChoiceAndDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Bundle>()
        activity.supportFragmentManager.setFragmentResultListener("CREATION_TAB_REQUEST", activity) { _, b -> results += b }
        val sheet = CreateTabBottomSheetDialogFragment()
        sheet.show(activity.supportFragmentManager, "create")
        ShadowLooper.idleMainLooper()

        val recycler = sheet.requireView().findViewById<RecyclerView>(R.id.bsdRecycler)
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 1000 layout that follows makes
        // the adapter create and bind its row.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        // Exactly one row is expected; a second choice would change this count.
        assertEquals(1, recycler.childCount)
        recycler.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()

        // The choice travels as an Int ordinal, so reordering CreateChoiceItemId changes the value
        // that receivers get.
        assertEquals(listOf(CreateChoiceItemId.VIDEO.ordinal), results.map { it.getInt("CREATION_TAB_REQUEST_SELECTED_KEY") })
        // isAdded turns false once the click has dismissed the sheet.
        assertFalse(sheet.isAdded)
    }
}
