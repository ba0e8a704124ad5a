/*
 * Builds the mini player bar by inflating layout_miniplayer into this ConstraintLayout and wiring
 * its buttons to an IMiniPlayerControls receiver. Touches that start over the text area go through
 * a DragDelegate, so that area can be dragged. Touches further right are dispatched normally and
 * reach the buttons. Callers update the play/pause icon and the title texts through setters, and
 * register drag and control listeners the same way.
 */
package ru.renritec.rutubecore.ui.view.youtubelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.view.playercont.DragDelegate
import ru.renritec.rutubecore.ui.view.playercont.DragListener
import ru.renritec.tv.feature.legacyplayer.model.PlayButtonState

class MiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var miniPlayerPlayPauseButton: ImageButton
    private var miniPlayerControls: IMiniPlayerControls? = null

    private lateinit var miniPlayerCloseButton: ImageView
    private lateinit var miniPlayerVideoTitle: TextView
    private lateinit var miniPlayerChannelTitle: TextView

    private lateinit var miniPlayerTextArea: LinearLayout

    private val dragDelegate: DragDelegate = DragDelegate()

    init {
        // attachToRoot is true, so the inflated views become children of this view and
        // findViewById can locate them.
        LayoutInflater.from(context).inflate(R.layout.layout_miniplayer, this, true)
    }

    /**
     * The lateinit views are assigned only here, so setters that touch them before the framework
     * calls onFinishInflate throw UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        miniPlayerPlayPauseButton = findViewById(R.id.arMiniPlayerPlayPause)
        miniPlayerCloseButton = findViewById(R.id.arMiniPlayerClose)
        miniPlayerVideoTitle = findViewById(R.id.arVideoTitle)
        miniPlayerChannelTitle = findViewById(R.id.arChannelTitle)
        miniPlayerTextArea = findViewById(R.id.miniPlayerTextArea)

        setupListeners()
    }

    /**
     * The safe calls make clicks do nothing while no controls receiver is set.
     */
    private fun setupListeners() {
        miniPlayerPlayPauseButton.setOnClickListener {
            miniPlayerControls?.playPauseMiniPlayer()
        }

        miniPlayerCloseButton.setOnClickListener {
            miniPlayerControls?.closeMiniPlayer()
        }

    }

    /**
     * ev.x is relative to this view. With a text area 300 px wide, a touch at x = 120 goes to the
     * delegate, while one at x = 400 skips dragging and dispatches normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.dispatchTouchEvent(ev)
        // Dragging is handled only for touches over the text area
        return if (ev.x <= miniPlayerTextArea.width)
            dragDelegate.dispatchTouchEvent(ev) {
                super.dispatchTouchEvent(ev)
            }
        else
            super.dispatchTouchEvent(ev)
    }

    fun setDisableChildrenTouchEvent(disable: Boolean) {
        dragDelegate.disableChildrenTouchEvent = disable
    }

    fun setDragListener(listener: DragListener) {
        dragDelegate.dragListener = listener;
    }

    /**
     * Passing null detaches the receiver, and later button clicks are ignored.
     */
    fun setMiniPlayerControls(miniPlayerControls: IMiniPlayerControls?) {
        this.miniPlayerControls = miniPlayerControls
    }

    /**
     * PLAY shows the play icon and PAUSE the pause icon. Any other state leaves the icon that was
     * set last.
     */
    fun setPlaybackState(state: PlayButtonState) {
        when (state) {
            PlayButtonState.PLAY -> {
                miniPlayerPlayPauseButton.setImageResource(R.drawable.ic_miniplayer_play)
            }
            PlayButtonState.PAUSE -> {
                miniPlayerPlayPauseButton.setImageResource(R.drawable.ic_miniplayer_pause)
            }
            else -> {}
        }
    }

    /**
     * A null title or channel leaves the corresponding TextView empty.
     */
    fun initMiniPlayerInfo(title: String?, channel: String?) {
        miniPlayerVideoTitle.text = title
        miniPlayerChannelTitle.text = channel
    }
}
