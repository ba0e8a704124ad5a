/*
 * Wraps an image button, a progress bar and an optional title in one view. Styled attributes set
 * the icon and decide whether the title is shown and in what colour. Clicks on the button are
 * passed to the replaceable onClickListener property. setState passes the progress bar or the
 * button to a view switcher depending on whether the playlist state is loading.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import custom.view.attrs.CustomViewStyleables
import ru.renritec.app.R
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

class LoadingButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var button: ImageButton
    private lateinit var loading: ProgressBar
    private lateinit var title: TextView
    var onClickListener: (() -> Unit)? = null

    private val viewSwitcher: ViewSwitcher<ViewSwitcherState>

    init {
        LayoutInflater.from(context).inflate(R.layout.loading_button, this)
        button = findViewById(R.id.lbButton)
        loading = findViewById(R.id.lbProgress)
        title = findViewById(R.id.lbTitle)

        // Reads styleable index 0 as the icon resource, 1 as the title text, 2 as the title colour
        // (black by default) and 3 as the show-title flag.
        val styledAttrs =
            context.obtainStyledAttributes(attrs, CustomViewStyleables.loadingButtonStyleable)
        val drawableRes = styledAttrs.getResourceId(0, 0)
        val hasTitle = styledAttrs.getBoolean(3, false)
        val titleTxt = styledAttrs.getString(1)
        val titleColor = styledAttrs.getColor(2, Color.BLACK)
        button.setImageResource(drawableRes)
        styledAttrs.recycle()

        // The title is changed only when the flag is set and the text is non-empty; otherwise it
        // stays as the layout defines it.
        if (hasTitle&&!titleTxt.isNullOrEmpty()) {
            title.text = titleTxt
            title.visibility = View.VISIBLE
            title.setTextColor(titleColor)

        }

        // Reads the property at click time, so a listener assigned or replaced after construction
        // still receives clicks.
        button.setOnClickListener {
            onClickListener?.invoke()
        }

        // LOADING is mapped to the progress bar and DATA to the button, with DATA passed as the
        // initial state.
        viewSwitcher = ViewSwitcher(
            mapOf(
                ViewSwitcherState.LOADING to loading,
                ViewSwitcherState.DATA to button
            ),
            ViewSwitcherState.DATA
        )
    }

    fun setState(state: PlaylistableState) {
        // Only PlaylistableState.LOADING picks the loading view; every other state picks DATA.
        viewSwitcher.switchTo(
            if (state == PlaylistableState.LOADING) {
                ViewSwitcherState.LOADING
            } else {
                ViewSwitcherState.DATA
            }
        )
    }
}
