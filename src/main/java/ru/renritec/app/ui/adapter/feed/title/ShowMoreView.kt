/*
 * Marker view contract for the show-more cell, adding nothing.
 */
package ru.renritec.app.ui.adapter.feed.title

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

interface ShowMoreView : BaseResourceView {
}
