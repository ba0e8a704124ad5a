package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.R
import ru.renritec.app.ui.view.feed.FeedOverlayView

/**
 * The feed grid's branding overlay state (written from FeedGridView's calls): the overlay view is
 * looked up once in the grid's parent, as FeedOverlayHolder does, and is kept from then on;
 * [hiddenChildren] collects the branded rows the grid draws above the overlay.
 */
class FeedOverlayHelper(val gridView: RecyclerView) {

    val hiddenChildren = ArrayList<View>(2)

    var isOverlayVisible: Boolean = false

    private var lookedUp = false
    private var overlay: FeedOverlayView? = null

    fun findOverlayView(): FeedOverlayView? {
        if (!lookedUp) {
            lookedUp = true
            val host = gridView.parent as? View
            overlay = host?.findViewById<FeedOverlayView>(R.id.feed_overlay)?.also { it.setFeedView(gridView) }
        }
        return overlay
    }
}
