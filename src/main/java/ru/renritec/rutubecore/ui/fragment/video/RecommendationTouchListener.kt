/*
 * Turns single taps on recommendation rows into click reports to the fragment's presenter without
 * consuming any touch events. Each intercepted event is first fed to a gesture detector and then
 * used to record which adapter item lies under the finger, so a tap reports the item recorded on
 * an earlier event of the same gesture.
 */
package ru.renritec.rutubecore.ui.fragment.video

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

class RecommendationTouchListener(private val fragment: NextVideoFeedFragment) :
    RecyclerView.OnItemTouchListener {
    /**
     * Both fields are set together and only when the adapter returns an item.
     */
    private var currentFeedItem: DefaultFeedItem? = null
    private var currentItemIndex: Int? = null

    private val listener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Reports nothing until a prior event has recorded an item that has a video.
            currentFeedItem?.resource?.video?.let { video ->
                currentItemIndex?.let { position ->
                    fragment.presenter.onRecommendationVideoClicked(
                        fragment.presenter.rootPresenter.videoDescriptionPresenter.videoId,
                        extractVideoId(video), position
                    )
                }
            }

            return super.onSingleTapUp(e)
        }
    }

    private val detector: GestureDetector =
        GestureDetector(fragment.requireContext(), listener)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Runs before the item lookup, so a tap on release uses the item recorded by the earlier
        // events.
        detector.onTouchEvent(e)

        rv.findChildViewUnder(e.x, e.y)?.let { child ->
            val position: Int = rv.getChildAdapterPosition(child)
            fragment.adapter?.getItemAt(position)?.let {
                currentFeedItem = it as DefaultFeedItem
                currentItemIndex = position
            }
        }
        // Returning false lets the list and its rows still handle scrolls and clicks.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
