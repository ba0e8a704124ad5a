/*
 * Holds the like and dislike selection and the formatted likes count for display; by default
 * nothing is selected and the count is empty.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.controller

internal data class VideoReactionsViewState(
    val isLikeSelected: Boolean = false,
    val isDislikeSelected: Boolean = false,
    val formattedLikesCount: String = "",
)
