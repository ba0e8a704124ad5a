/*
 * Actions the comments feature hands to the root presenter: resource clicks, authorization,
 * opening a channel, maximizing the player and reporting a comment.
 */
package ru.renritec.main.feature.comments

/**
 * Предоставляет доступ к корневому презентеру
 */
@Suppress("UndocumentedPublicFunction")
interface CommentsRootPresenterBridge {
    fun onResourceClick()

    fun openAuthorization()

    fun openChannel(authorName: String, authorId: Long, feedUrl: String)

    fun maximizePlayer()

    fun complainComment(commentId: String, videoId: String)
}
