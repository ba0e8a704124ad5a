/*
 * Lays out a horizontal RecyclerView of three 10×10 items in a 200×50 box with
 * RightSpacingDecoration(7) and checks where items start. The 7 px right offset after an item
 * pushes the next one along: item 1 starts at 10 + 7 = 17 and item 2 at 17 + 10 + 7 = 34.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RightSpacingDecorationTest {

    @Test
    fun eachLaidOutItemIsFollowedByTheSpacing() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(10, 10) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        list.addItemDecoration(RightSpacingDecoration(7))
        // Measure and layout are called by hand, as the list is never attached to a window; 200 px
        // leaves room for all three children, which the childCount check confirms.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 200, 50)
        assertEquals(3, list.childCount)
        assertEquals(17, list.getChildAt(1).left)
        assertEquals(34, list.getChildAt(2).left)
    }
}
