/*
 * Placeholder for a feed grid that inflates its own layout as a single child, binds the icon and
 * title views by hand and lets callers set the icon and title.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import ru.renritec.app.databinding.ViewFeedGridPlaceholderBinding
import ru.renritec.app.R

class FeedGridPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFeedGridPlaceholderBinding

    init {
        // The layout is inflated without attaching and then added, so its root becomes a child of
        // this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_feed_grid_placeholder, this, false)
        addView(view)
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.vfgpIcon)
        // The title is looked up only after the icon is found, so the exception names the first
        // missing view.
        val title = if (icon != null) ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.vfgpTitle) else null
        if (icon == null || title == null) {
            // Report the first required child that could not be found
            val missingId = if (icon == null) R.id.vfgpIcon else R.id.vfgpTitle
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast fails if the layout root is not a LinearLayout.
        binding = ViewFeedGridPlaceholderBinding(view as LinearLayout, icon, title)
    }

    fun setIcon(drawable: Drawable) {
        // Sets the background, not the image source.
        binding.vfgpIcon.background = drawable
    }

    fun setTitle(title: String) {
        binding.vfgpTitle.text = title
    }
}
