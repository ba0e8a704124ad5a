/*
 * Binds a feed row that shows only a text title set by the presenter, and ignores image height
 * requests.
 */
package ru.renritec.app.ui.adapter.feed.title

import android.view.View
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder

class TitleHolder(view: View) : BaseResourceHolder(view), TitleView {
    override fun setTitle(str: String) {
        title.text = str
    }

    val title: TextView = view.findViewById(R.id.chTitle)

    override fun setImageHeight(height: Int) {
    }

}
