/*
 * Inflates the overlay layout into itself and holds a title and a collapse button, whose clicks go
 * to an optional listener. Fullscreen mode shows the title and hides the button, and windowed mode
 * does the reverse.
 */
package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import ru.renritec.rutubeplayer.R

internal class PlayerOverlayView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : RelativeLayout(ctx, attrs) {
    private val titleTV: TextView
    private val collapseBtn: ImageView
    private var listener: IPlayerOverlayListener? = null

    init {
        LayoutInflater.from(ctx).inflate(R.layout.player_overlay, this, true)
        collapseBtn = findViewById(R.id.poCollapseBtn)
        titleTV = findViewById(R.id.poTitle)
        // The listener is read when the click happens, so a listener set later still receives
        // clicks; with none set, clicks do nothing.
        collapseBtn.setOnClickListener { listener?.onCollapseClicked() }
    }

    fun setTitle(title: String) {
        titleTV.text = title
    }

    fun setFullscreenMode(isFullscreen: Boolean) {
        titleTV.visibility = if (isFullscreen) View.VISIBLE else View.GONE
        collapseBtn.visibility = if (isFullscreen) View.GONE else View.VISIBLE
    }

    fun setListener(listener: IPlayerOverlayListener?) {
        this.listener = listener
    }
}
