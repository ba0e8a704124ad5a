package ru.renritec.rutubecore.ui.adapter.feed.showmore

import android.view.View
import android.widget.Button

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

class ShowMoreHolder(view: View) : BaseResourceHolder(view) {

    override fun setupViews() {
        // The button may be missing from the layout, in which case no click listener is attached.
        // The button's click is the cell's click (the holder has no `onClickView`).
        itemView.findViewById<Button?>(R.id.csmButton)?.setOnClickListener {
            presenter?.onClick(rectOfView(it))
        }
    }

    override fun setImageHeight(imageHeight: Int) {}
}
