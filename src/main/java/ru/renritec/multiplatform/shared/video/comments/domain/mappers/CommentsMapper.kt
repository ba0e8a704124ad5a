/*
 * Maps comment responses to UI comment items, picking one of three item kinds by which reply
 * fields are present, and formats timestamps as localized relative-age text. toCommentItem builds
 * the author and reaction state, then calls getReplyTime, which prefers the edit time over the
 * creation time and passes it to timestampToAgo. Timestamps are read as seconds, because they are
 * compared with the system time in milliseconds divided by 1000.
 */
package ru.renritec.multiplatform.shared.video.comments.domain.mappers

import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.video.comments.data.models.response.CommentResponse
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.utils.allNotNull
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis

fun CommentResponse.toCommentItem(
    resourcesProvider: ResourcesProvider,
): CommentItem {
    // The author avatar is resized to the small image size, while the bro user below gets no
    // avatar at all.
    val user = CommentItem.User(
        id = user.id,
        name = user.name,
        avatarUrl = user.avatarUrl.configureRenritecImageUrl(RenritecImageSize.S),
        profileSiteUrl = user.siteUrl,
    )
    val broUserItem = broUser?.let {
        CommentItem.User(
            id = it.id,
            name = it.name,
            avatarUrl = null
        )
    }
    // Dislike is checked first, so if both flags are true the comment shows as DISLIKED.
    val reactionState = if (currentUserDisliked) {
        CommentItem.ReactionState.DISLIKED
    } else if (currentUserLiked) {
        CommentItem.ReactionState.LIKED
    } else {
        CommentItem.ReactionState.NONE
    }
    return when {
        // broUserItem is non-null exactly when broUser is, but all four values must be present, so
        // a reply with a parentId and any missing bro field falls through to ParentReplyComment. A
        // null createdTsReal is stored as 0 in every branch.
        allNotNull(parentId, broId, broUser, broUserItem) -> CommentItem.BroReplyComment(
            broId = broId!!,
            parentId = parentId!!,
            broUser = broUserItem!!,
            id = this.id,
            replyTime = getReplyTime(resourcesProvider),
            createdTsReal = this.createdTsReal ?: 0,
            likesCount = this.likesNumber,
            dislikesCount = this.dislikesNumber,
            user = user,
            text = this.text,
            reactionState = reactionState,
        )

        allNotNull(parentId) -> CommentItem.ParentReplyComment(
            parentId = parentId!!,
            id = this.id,
            replyTime = getReplyTime(resourcesProvider),
            createdTsReal = this.createdTsReal ?: 0,
            likesCount = this.likesNumber,
            dislikesCount = this.dislikesNumber,
            user = user,
            text = this.text,
            reactionState = reactionState,
        )

        else -> CommentItem.ParentComment(
            replCount = this.repliesNumber,
            id = this.id,
            replyTime = getReplyTime(resourcesProvider),
            createdTsReal = this.createdTsReal ?: 0,
            likesCount = this.likesNumber,
            dislikesCount = this.dislikesNumber,
            user = user,
            text = this.text,
            reactionState = reactionState,
        )
    }
}

fun timestampToAgo(
    timestamp: Long?,
    resourcesProvider: ResourcesProvider,
): String {
    return if (timestamp != null) {
        val current = getSystemTimeInMillis() / 1000
        val diff = current - timestamp
        val minute = 60L
        val hour = minute * 60
        val day = hour * 24
        val week = day * 7
        val month = day * 30
        val year = month * 12

        // Anything under 60 seconds reads as just now, including a negative diff from a timestamp
        // in the future.
        if (diff < minute) return resourcesProvider.getString(MR.strings.comments_just_now)

        // Each unit is used until the next one is reached, and the count is floored. For example,
        // a diff of 7200 gives 2 hours, and 20 days (1,728,000 s) gives 1728000 / 604800 = 2
        // weeks. Months count as 30 days and years as 360 days.
        val agoText = when {
            (diff < hour) -> "${(diff / minute)} ${resourcesProvider.getQuantityString(MR.plurals.minutes, (diff / minute).toInt())}"
            (diff < day) -> "${(diff / hour)} ${resourcesProvider.getQuantityString(MR.plurals.hours, (diff / hour).toInt())}"
            (diff < week) -> "${(diff / day)} ${resourcesProvider.getQuantityString(MR.plurals.days, (diff / day).toInt())}"
            (diff < month) -> "${(diff / week)} ${resourcesProvider.getQuantityString(MR.plurals.weeks, (diff / week).toInt())}"
            (diff < year) -> "${(diff / month)} ${resourcesProvider.getQuantityString(MR.plurals.months, (diff / month).toInt())}"
            else -> "${(diff / year)} ${resourcesProvider.getQuantityString(MR.plurals.years, (diff / year).toInt())}"
        }
        resourcesProvider.getString(MR.strings.comments_written_ago, agoText)
    } else ""
}

fun CommentResponse.getReplyTime(resourcesProvider: ResourcesProvider): String {
    // An edit time wins over the creation time and is wrapped in the edited template. With neither
    // time set, the result is an empty string.
    return if (this.editedTsReal != null) {
        resourcesProvider.getString(
            MR.strings.comments_edited,
            timestampToAgo(this.editedTsReal.toLong(), resourcesProvider)
        )
    } else {
        timestampToAgo(this.createdTsReal?.toLong(), resourcesProvider)
    }
}
