/*
 * Separator holder that keeps every CellHolder default, so binding, attach and detach do nothing.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import ru.renritec.app.model.feeditems.FeedItem

internal class SeparatorCellHolder(view: View) : CellHolder<FeedItem>(view) {
}
