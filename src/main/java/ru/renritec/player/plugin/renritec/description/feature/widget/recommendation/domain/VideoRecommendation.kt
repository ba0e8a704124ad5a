/*
 * Immutable domain model for one recommended video card.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.domain

import ru.renritec.common.navigation.args.AuthorScreenArgs
import ru.renritec.common.navigation.args.MoreMenuScreenArgs
import ru.renritec.common.navigation.args.PlayerScreenArgs

/**
 * Holds display text, flags and ready-made navigation arguments for the more menu, author and
 * player screens. The duration is stored as a string, not a number. The generated equals and copy
 * cover all eighteen fields.
 */
data class VideoRecommendation(
    val videoId: String,
    val videoTitle: String,
    val videoAdditionalInfo: String,
    val authorName: String,
    val authorAvatarUrl: String?,
    val previewImageUrl: String?,
    val videoDuration: String,
    val isLivestream: Boolean,
    val isAdult: Boolean,
    val ageRating: String?,
    val isAuthorOfficial: Boolean,
    val isNeedShowEye: Boolean,
    val moreScreenArgs: MoreMenuScreenArgs,
    val authorScreenArgs: AuthorScreenArgs,
    val playerScreenArgs: PlayerScreenArgs,
    val originType: String?,
    val streamType: String?,
    val isAudio: Boolean?,
)
