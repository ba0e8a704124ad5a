/*
 * Binds a feed row with a source title and a "more" button. A button click goes to the attached
 * presenter's onClick with a null argument.
 */
package ru.renritec.app.ui.adapter.feed.titilemore

import android.view.View
import android.widget.Button
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder

class TitleMoreHolder(view: View) : BaseResourceHolder(view), TitleMoreView {

    override fun setupClickListener(view: View) {
    }

    private val title = view.findViewById<TextView>(R.id.chmTitle)
    private val moreBtn = view.findViewById<Button>(R.id.chmMore)

    init {
        // The safe call drops clicks that arrive while no presenter is attached.
        moreBtn.setOnClickListener { presenter?.onClick(null) }
    }

    override fun setTitle(str: String) {
        title.text = str
    }

    override fun setImageHeight(height: Int) {
    }

}
