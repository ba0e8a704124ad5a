/*
 * A channel search feed grid that intercepts the D-pad up press and reports focus changes. On key
 * down, up calls onKeyUpListener and consumes the event even when no listener is set; every other
 * key and action goes to the base grid. After the base focus handling, onFocusChanged receives
 * whether the newly focused view has the video view id, along with that view.
 */
package ru.renritec.app.ui.view.feed

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import ru.renritec.app.R

internal class FeedChannelSearchGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedGridView(context, attrs, defStyleAttr) {

    var onFocusChanged: ((Boolean, View?) -> Unit)? = null
    var onKeyUpListener: (() -> Unit)? = null

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return when (event?.action) {
            KeyEvent.ACTION_DOWN -> {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        onKeyUpListener?.invoke()
                        true
                    }

                    else -> {
                        super.dispatchKeyEvent(event)
                    }
                }
            }

            else -> {
                super.dispatchKeyEvent(event)
            }
        }
    }

    override fun onItemFocusChanged(
        oldFocus: View?,
        newFocus: View?,
        newFocusedVhIndex: Int?,
        shouldSnap: Boolean
    ) {
        super.onItemFocusChanged(oldFocus, newFocus, newFocusedVhIndex, shouldSnap)
        onFocusChanged?.invoke(newFocus?.id == R.id.videoView, newFocus)
    }
}
