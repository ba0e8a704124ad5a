/*
 * Lists the possible outcomes of reporting a chat message as singleton cases, so a when expression
 * over them can be exhaustive without an else branch.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.data.models

sealed class RemoteMessageComplainResult {
    object NotAuthorized : RemoteMessageComplainResult()
    object OwnComplainError : RemoteMessageComplainResult()
    object HasAlreadyBeenSent : RemoteMessageComplainResult()
    object SendingException : RemoteMessageComplainResult()
    object ServerException : RemoteMessageComplainResult()
    object Success : RemoteMessageComplainResult()
}
