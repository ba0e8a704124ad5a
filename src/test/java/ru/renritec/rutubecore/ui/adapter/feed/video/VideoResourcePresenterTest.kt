/*
 * Inflates the grid video cell under an AppCompat theme and binds a VideoResourcePresenter to it
 * for a minimal item. It reports 40% watch progress and then reads the progress view back, once
 * for a livestream and once for a regular video.
 */
package ru.renritec.rutubecore.ui.adapter.feed.video

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.app.R
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.view.VideoProgressView
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** The video cell's watch progress: a stream never shows it, a video shows the part seen. */
@RunWith(RobolectricTestRunner::class)
class VideoResourcePresenterTest {

    private fun progressAfterReport(isLivestream: Boolean): VideoProgressView {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        // Inflated with no parent; the view is never attached or laid out, and only its children
        // are read.
        val holder = VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_grid, null))
        val item = DefaultFeedItem(RtResourceResult(id = "v1", isLivestream = isLivestream), null, CellStyleImpl.VideoFeedMini)
        // The holder is set as the view before the report, so the presenter has a cell to update.
        VideoResourcePresenter(item).apply { view = holder }.videoProgressChanged(0.4f)
        return holder.itemView.findViewById(R.id.cvfProgress)
    }

    @Test
    fun streamHidesProgress() {
        assertEquals(View.GONE, progressAfterReport(isLivestream = true).visibility)
    }

    @Test
    fun videoShowsSeenPart() {
        val progress = progressAfterReport(isLivestream = false)
        assertEquals(View.VISIBLE, progress.visibility)
        // The reported 0.4f comes back unchanged, so seenPercent holds a fraction from 0 to 1, not
        // a percentage.
        assertEquals(0.4f, progress.seenPercent)
    }
}
