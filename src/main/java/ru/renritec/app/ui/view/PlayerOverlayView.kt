/*
 * Inflates a fixed layout of player controls into this RelativeLayout and binds four buttons and
 * three text views by id. It forwards each button tap to the optional listener. Callers fill the
 * text views through the setters, which also set each view's visibility from the caller's flag and
 * the value itself. Each click reads listener when it fires, so it can be set or replaced at any
 * time; with no listener, taps do nothing.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import ru.renritec.app.R

class PlayerOverlayView(ctx: Context, attrs: AttributeSet?) : RelativeLayout(ctx, attrs) {
    interface IPlayerOverlayListener {
        fun onCollapseClick()
        fun onMenuClick()
        fun onPreviousVideoClick()
        fun onNextVideoClick()
    }

    var listener: IPlayerOverlayListener? = null
    val collapseBtn: ImageView
    val prevBtn: ImageView
    val nextBtn: ImageView
    val menuBtn: ImageView
    val titleTV: TextView
    val authorTV: TextView
    val hitsTV: TextView

    init {
        // Passing true attaches the inflated views as children, so the findViewById calls below
        // find them. Every id must exist in the layout, because a null result cannot be stored in
        // these non-null fields.
        LayoutInflater.from(ctx).inflate(R.layout.player_buttons_layout, this, true)
        collapseBtn = findViewById(R.id.poCollapseBtn)
        prevBtn = findViewById(R.id.poPrevious)
        nextBtn = findViewById(R.id.poNext)
        menuBtn = findViewById(R.id.poMenuBtn)
        titleTV = findViewById(R.id.poTitle)
        authorTV = findViewById(R.id.poAuthor)
        hitsTV = findViewById(R.id.poHits)
        collapseBtn.setOnClickListener {
            listener?.onCollapseClick()
        }
        menuBtn.setOnClickListener {
            listener?.onMenuClick()
        }
        prevBtn.setOnClickListener {
            listener?.onPreviousVideoClick()
        }
        nextBtn.setOnClickListener {
            listener?.onNextVideoClick()
        }
    }

    /**
     * Null or empty titles are hidden even when visible is true, and the text is still assigned
     * either way.
     */
    fun setTitle(title: String?, visible: Boolean) {
        setViewVisible(titleTV, visible && title != null && title.isNotEmpty())
        titleTV.text = title
    }

    fun setHits(hits: String?, visible: Boolean) {
        // Unlike title and author, an empty hits string still shows the view; only null hides it.
        setViewVisible(hitsTV, visible && hits != null)
        hitsTV.text = hits
    }

    fun setAuthor(author: String?, visible: Boolean) {
        setViewVisible(authorTV, visible && author != null && author.isNotEmpty())
        authorTV.text = author
    }

    /**
     * GONE also removes the view from layout, so the neighbouring views can take its space.
     */
    private fun setViewVisible(view: View, isFullscreen: Boolean) {
        view.visibility = if (isFullscreen) View.VISIBLE else View.GONE
    }
}
