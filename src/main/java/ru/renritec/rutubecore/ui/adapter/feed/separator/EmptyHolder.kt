/*
 * Holder with no views of its own. Image height requests sent to it are ignored.
 */
package ru.renritec.rutubecore.ui.adapter.feed.separator

import android.view.View
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

internal class EmptyHolder(view: View): BaseResourceHolder(view) {

    override fun setImageHeight(height: Int) = Unit
}
