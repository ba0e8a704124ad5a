/*
 * Holds a feed cell that shows nothing; its image height setter does nothing.
 */
package ru.renritec.app.ui.adapter.feed.separator

import android.view.View

import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder

class EmptyHolder(view: View): BaseResourceHolder(view) {

    override fun setImageHeight(height: Int) {
    }
}
