/*
 * Format helpers for a frame-rate check and for reading the part of an id after its first colon.
 */
package ru.renritec.player.plugin.renritec.trackselector.utils

import androidx.media3.common.Format

internal fun Format.is60Fps(): Boolean = frameRate > 50

/**
 * An id of "2:15" yields "15" (and 15 as an Int), while an id with no colon is returned whole.
 */
internal val Format.idWithoutGroupIndex: String?
    get() = id?.takeIf { it.contains(":") }?.substringAfter(":") ?: id

internal val Format.idWithoutGroupIndexAsInt: Int?
    get() = idWithoutGroupIndex?.toIntOrNull()
