/*
 * Returns the author id as text, or the resource id when that text is "0".
 */
package ru.renritec.rutubecore.analytics

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

internal fun DefaultFeedItem.getValidAuthorId(): String? = resource.getAuthorId()
    .toString()
    .let { stringValue -> stringValue.takeIf { stringValue != "0" } }
    ?: resource.id
