/*
 * Holds a clickable header row with a title text and a "more" button. The holder and initialValue
 * are handed to a HeaderClickListener, which the button uses for its clicks.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.headerClickable

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import listener.HeaderClickListener
import resource.ResourceView
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

class HeaderClickableHolder(view: View) : BaseResourceHolder(view), ResourceView {

    private var title: TextView? = null

    companion object {
        const val initialValue = 0
    }

    /**
     * Views are looked up during construction, so setTitle can reach the title before any outside
     * call to setupViews.
     */
    init {
        setupViews()
    }

    override fun setTitle(value: String?) {
        title?.text = value
    }

    override fun setupViews() {
        // The null check makes repeat calls do nothing, so the views are not looked up again and
        // no new listener is built.
        if (title == null) {
            title = itemView.findViewById(R.id.chmTitle)
            val moreButton = itemView.findViewById<MaterialButton>(R.id.chmMore)
            moreButton?.setOnClickListener(HeaderClickListener(this, initialValue))
        }
    }

    override fun setImageHeight(value: Int) {
        /* Ничего, изображения нет */
    }
}
