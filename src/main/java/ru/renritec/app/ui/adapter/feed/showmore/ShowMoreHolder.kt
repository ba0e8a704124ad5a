/*
 * Binds a show-more button to its presenter.
 */
package ru.renritec.app.ui.adapter.feed.showmore

import android.view.View
import android.widget.Button

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder

class ShowMoreHolder(view: View) : BaseResourceHolder(view), ShowMoreView {

    val button: Button = view.findViewById(R.id.csmButton)

    /**
     * A click calls the presenter's onClick with no rectangle; if no presenter is attached,
     * nothing happens.
     */
    init {
        button.setOnClickListener{
           (presenter as ShowMorePresenter?)?.onClick(null)
        }
    }

    override fun setImageHeight(height: Int) {
    }
}
