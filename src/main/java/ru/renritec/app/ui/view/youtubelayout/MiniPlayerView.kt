/*
 * Shows a compact player bar with title, channel, play/pause and close controls, inflated from
 * player_mini into itself. Child views are looked up once inflation finishes, and their clicks go
 * to the optional IMiniPlayerControls. Touches over the text area are routed through a
 * DragDelegate. That delegate also holds the flag that disables touches to children and the drag
 * listener set from outside. Touches beyond the text area's width take the normal dispatch path.
 */
package ru.renritec.app.ui.view.youtubelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.renritec.app.R
import ru.renritec.app.ui.view.playercont.DragDelegate
import ru.renritec.app.ui.view.playercont.DragListener
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState

class MiniPlayerView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The shorter constructors delegate here with null attrs and style 0, and the inflated layout
     * is attached to this view as its root.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.player_mini, this, true)
    }

    /**
     * These are bound in onFinishInflate, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var miniPlayerPlayPauseButton: ImageButton
    private lateinit var miniPlayerCloseButton: ImageView
    private lateinit var miniPlayerVideoTitle: TextView
    private lateinit var miniPlayerChannelTitle: TextView
    private lateinit var miniPlayerTextArea: LinearLayout

    /**
     * The value is stored only in the DragDelegate, and this view keeps no copy of its own.
     */
    var disableChildrenTouchEvent: Boolean
        get() = dragDelegate.disableChildrenTouchEvent
        set(value) {
            dragDelegate.disableChildrenTouchEvent = value
        }

    private val dragDelegate = DragDelegate()

    /**
     * While this is null, taps on the play/pause and close buttons do nothing.
     */
    var miniPlayerControls: IMiniPlayerControls? = null
        set(value) {
            field = value
        }

    override fun onFinishInflate() {
        super.onFinishInflate()

        miniPlayerPlayPauseButton = findViewById(R.id.arMiniPlayerPlayPause)
        miniPlayerCloseButton = findViewById(R.id.arMiniPlayerClose)
        miniPlayerVideoTitle = findViewById(R.id.arVideoTitle)
        miniPlayerChannelTitle = findViewById(R.id.arChannelTitle)
        miniPlayerTextArea = findViewById(R.id.miniPlayerTextArea)

        setupListeners()
    }

    fun initMiniPlayerInfo(title: String?, channel: String?) {
        miniPlayerVideoTitle.text = title
        miniPlayerChannelTitle.text = channel
    }

    /**
     * Any state other than PLAY or PAUSE leaves the current icon unchanged.
     */
    fun setPlaybackState(state: PlayButtonState) {
        when (state) {
            PlayButtonState.PLAY -> miniPlayerPlayPauseButton.setImageResource(R.drawable.ic_play)
            PlayButtonState.PAUSE -> miniPlayerPlayPauseButton.setImageResource(R.drawable.ic_pause)
            else -> {}
        }
    }

    private fun setupListeners() {
        // The listeners read miniPlayerControls at click time, so a value assigned after setup
        // still takes effect.
        miniPlayerPlayPauseButton.setOnClickListener { miniPlayerControls?.playPauseMiniPlayer() }
        miniPlayerCloseButton.setOnClickListener { miniPlayerControls?.closeMiniPlayer() }
    }

    fun setDragListener(dragListener: DragListener) {
        dragDelegate.dragListener = dragListener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event skips both the width check and the delegate.
        if (ev == null) return super.dispatchTouchEvent(ev)

        // Touches to the right of the text area bypass the drag handling
        return if (ev.x > miniPlayerTextArea.width) {
            super.dispatchTouchEvent(ev)
        } else {
            // ev.x is relative to this view and is compared with the text area's width. For
            // example, with a width of 400, a touch at x=250 goes to the delegate along with the
            // ordinary dispatch as a lambda, while a touch at x=420 does not.
            dragDelegate.dispatchTouchEvent(ev) {
                super.dispatchTouchEvent(ev)
            }
        }
    }
}
