/*
 * Marks the show-more cell's view; it adds no calls of its own.
 */
package ru.renritec.app.ui.adapter.feed.showmore

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface ShowMoreView : BaseResourceView {
}
