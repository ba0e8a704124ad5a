/*
 * A sealed hierarchy of like errors, so a when over LikeException can list each case exhaustively.
 */
package ru.renritec.multiplatform.shared.video.likes.exceptions

/**
 * Each subclass carries only an optional cause and no message.
 */
sealed class LikeException(cause: Throwable? = null) : Exception(cause) {

    class NotAuthorized(cause: Throwable? = null) : LikeException(cause)

    class DeleteLikeFailedException(cause: Throwable? = null) : LikeException(cause)

    class SetLikeFailedException(cause: Throwable? = null) : LikeException(cause)

    class LikeResponseException(cause: Throwable? = null) : LikeException(cause)
}
