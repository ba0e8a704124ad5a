/*
 * Wraps a fixed three-row adapter in RecyclerViewFooterAdapter and switches isLoading on and off
 * to check the row count, the view types and the holder made for the loader.
 */
package ru.renritec.app.ui.view.feed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** While loading, the feed footer adds one loader row of its own type after the wrapped items; the other rows stay the wrapped adapter's. */
@RunWith(RobolectricTestRunner::class)
class RecyclerViewFooterAdapterTest {

    /**
     * Three rows, all of view type 0, so any other type at the end must be the footer's.
     */
    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 3
        override fun getItemViewType(position: Int) = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun loadingAddsALoaderRowAfterTheItems() {
        val footer = RecyclerViewFooterAdapter<RecyclerView.ViewHolder>(Rows(), null, null)
        assertEquals(3, footer.itemCount)

        footer.isLoading = true
        // Three wrapped rows plus the loader give 4, with the loader at the last index, 3.
        assertEquals(4, footer.itemCount)
        val loaderType = footer.getItemViewType(3)
        assertNotEquals(0, loaderType)
        assertEquals(0, footer.getItemViewType(2))
        // A real parent gives the holder a context to build its view from.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        assertTrue(footer.onCreateViewHolder(parent, loaderType) is RecyclerViewFooterAdapter.ProgressViewHolder)

        footer.isLoading = false
        // Turning loading off removes the extra row again.
        assertEquals(3, footer.itemCount)
    }
}
