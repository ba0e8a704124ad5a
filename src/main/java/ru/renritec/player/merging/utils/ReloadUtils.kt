/*
 * Returns true only if the request metadata extras contain the reload key. Missing extras give
 * false.
 */
package ru.renritec.player.merging.utils

import androidx.media3.common.MediaItem

fun MediaItem.hasReloadFlag(): Boolean {
    return requestMetadata.extras?.containsKey("RELOAD_FLAG_KEY") == true
}
