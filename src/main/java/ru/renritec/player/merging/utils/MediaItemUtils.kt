/*
 * Marks an item as preliminary when its source must be fetched, or when it has both the reload
 * flag and a request transaction id.
 */
package ru.renritec.player.merging.utils

import androidx.media3.common.MediaItem
import ru.renritec.player.merging.plugins.utils.hasRequestTransactionId
import ru.renritec.player.merging.plugins.utils.isRequireFetchingSource

fun MediaItem.isPreliminaryContentItem(): Boolean {
    return isRequireFetchingSource()
        || hasReloadFlag() && hasRequestTransactionId() 
}
