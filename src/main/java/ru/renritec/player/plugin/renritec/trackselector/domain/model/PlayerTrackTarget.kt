/*
 * Identifies one track by its media group id and its index within that group.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain.model

interface PlayerTrackTarget {
    val mediaGroupId: String
    val trackIndex: Int
}
