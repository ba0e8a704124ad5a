/*
 * Layout that moves horizontal focus between two buttons and the playlist feed and remembers which
 * button a move came from. Children are stored by id in onViewAdded, so the search rules work only
 * once they are added. Moving right from either button stores that button and goes to the feed's
 * last focused video; moving left from the feed returns to the stored button.
 */
package ru.renritec.app.ui.fragment.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.renritec.app.R

class PlaylistFocusContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var videoFeed: PlaylistFeedView? = null
    private var fpComplainBtn: View? = null
    private var fpSubscribeBtn: View? = null

    /**
     * помнит, с какой кнопки мы перешли
     **/
    private var lastFocusedView: View? = null

    override fun focusSearch(focused: View?, direction: Int): View? {
        when {
            (focused == fpComplainBtn || focused == fpSubscribeBtn) && direction == FOCUS_RIGHT -> {
                lastFocusedView = focused
                // возвращаемся к последнему видео
                return videoFeed?.lastFocusedVideoView
            }
            // The feed sends left moves here with itself as focused; before any right move from a
            // button this returns null.
            focused is PlaylistFeedView && direction == FOCUS_LEFT -> {
                // возвращаемся к последней кнопке, с которой пришли
                return lastFocusedView
            }
            else -> return super.focusSearch(focused, direction)
        }
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        if (view?.id == R.id.fpComplainBtn) {
            fpComplainBtn = view
        }
        if (view?.id == R.id.fpSubscribeBtn) {
            fpSubscribeBtn = view
        }
        if (view?.id == R.id.videoFeed) {
            // A view with this id but of another type leaves videoFeed null.
            videoFeed = view as? PlaylistFeedView
        }
    }
}
