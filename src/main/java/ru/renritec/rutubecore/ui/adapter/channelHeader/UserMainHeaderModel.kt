package ru.renritec.rutubecore.ui.adapter.channelHeader

import java.io.Serializable

/**
 * What the channel's main tab header shows, in the order MainTabChannelTabLoader passes it.
 * [authorId] is the channel id the subscriptions manager keys its counts by; [userId] the
 * author id of the channel's link.
 *
 * Written from its callers.
 */
data class UserMainHeaderModel(
    val title: String,
    val subscribersCount: Long?,
    val subscribersCountText: String?,
    val source: String?,
    val userId: String?,
    val avatarUrl: String?,
    val authorId: Int?,
    val videoId: String?,
    val isOfficial: Boolean,
    val isTenThousandSubs: Boolean,
    val tenThousandUrl: String,
    val isChannelDonateAllowed: Boolean,
) : Serializable
