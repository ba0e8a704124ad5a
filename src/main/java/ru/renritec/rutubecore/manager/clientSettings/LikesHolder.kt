/*
 * Holds five hide flags for likes, dislikes, their counts and comments; all default to false.
 */
package ru.renritec.rutubecore.manager.clientSettings

internal data class LikesHolder(
    val hideLikes: Boolean = false,
    val hideDislikes: Boolean = false,
    val hideLikesCount: Boolean = false,
    val hideDislikesCount: Boolean = false,
    val hideComments: Boolean = false,
)
