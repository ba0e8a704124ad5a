/*
 * Holds the display fields of one suggested video; duration, hits, publication time and age
 * restriction may be null.
 */
package ru.renritec.player.plugin.renritec.video.model

data class NextVideo(
    val id: String,
    val authorName: String,
    val isAdult: Boolean,
    val isLivestream: Boolean,
    val thumbnailUrl: String,
    val title: String,
    val duration: Long?,
    val hits: Long?,
    val publicationTs: String?,
    val ageRestriction: Int?,
    val isOfficial: Boolean,
)
