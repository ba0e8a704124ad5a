/*
 * Shows the sheet in a FragmentActivity with Params(selected = 10, variants 5, 10, 15, 30) under
 * the "PAYLOAD" argument key, then lays out its RecyclerView by hand. It reads each row's title
 * and check mark, clicks the 30-second row, and checks both the fragment result and that the sheet
 * is gone.
 */
package ru.renritec.rutubecore.ui.fragment.profile.seconsdselector

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.rutubecore.R

/** The rewind-seconds sheet lists its variants with the current one checked; a picked row goes back as the fragment result and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class SecondsSelectorBottomFragmentTest {

    @Test
    fun listsVariantsAndReturnsThePickedOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Any?>()
        // Registered with the activity as its lifecycle owner; each value under REQUEST_BUNDLE_KEY
        // is recorded, so a second result would show up as an extra entry.
        activity.supportFragmentManager.setFragmentResultListener(SecondsSelectorBottomFragment.REQUEST_KEY, activity) { _, bundle ->
            results += bundle.get(SecondsSelectorBottomFragment.REQUEST_BUNDLE_KEY)
        }
        val sheet = SecondsSelectorBottomFragment().apply {
            arguments = bundleOf("PAYLOAD" to SecondsSelectorBottomFragment.Params(selected = 10, variants = listOf(5, 10, 15, 30)))
        }
        sheet.show(activity.supportFragmentManager, "seconds")
        ShadowLooper.idleMainLooper()

        // The sheet's views live in the dialog's window, so they are looked up through its decor
        // view.
        val recycler = sheet.requireDialog().window!!.decorView.findViewById<RecyclerView>(R.id.fscRecycler)
        // A RecyclerView only creates row views during layout. An exact width of 1080 and a height
        // of up to 1920 give room for all four rows, so childCount matches the variant count.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }
        val titles = rows.map { it.findViewById<TextView>(R.id.rsTitle).text.toString() }
        val checked = rows.map { it.findViewById<View>(R.id.rsCheck).visibility == View.VISIBLE }
        assertEquals(listOf(5, 10, 15, 30).map { activity.getString(R.string.rewind_seconds, it.toString()) }, titles)
        // Only index 1, which holds the selected value 10, has its check mark visible.
        assertEquals(listOf(false, true, false, false), checked)

        // rows[3] holds the variant 30, which is expected back as the result.
        rows[3].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>(30), results)
        // A null lookup by the "seconds" tag means the sheet was dismissed and removed from the
        // manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("seconds"))
    }
}
