package ru.renritec.app.network.tab

import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The source's place in its tab (written from the tab loaders' calls): the position the server
 * gives it, moved by the offset the loaders added to [RtFeedSource.delta]. A source without a
 * position counts as 0.
 */
fun RtFeedSource.calcPosition(): Int = (extraParams?.position ?: 0) + delta
