package ru.renritec.app.ui.adapter.feed.title

import android.view.View
import android.widget.Button

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder

class ShowMoreHolder(view: View) : BaseResourceHolder(view), ShowMoreView {
    override fun setImageHeight(height: Int){

    }
    val button: Button = view.findViewById(R.id.csmButton)

    init{
        button.setOnClickListener {
            // presenter may be null, so a click with no bound presenter does nothing.
            val presenter: ShowMorePresenter? = presenter as ShowMorePresenter?
            presenter?.onClick(null)
        }
    }
}
