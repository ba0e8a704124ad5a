/*
 * Contract for actions the chat hands outward: authentication, maximizing the player, reporting a
 * comment.
 */
package ru.renritec.main.feature.livechat.api

interface RootPresenterReplacer {
    fun openAuthFromChat(sourceName: String)
    fun maximizePlayerScreenFromChat()
    fun reportCommentFromChat(messageId: String, videoId: String)
}
