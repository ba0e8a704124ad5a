/*
 * Resolves an error text from the throwable's cause, not the throwable itself, using
 * ReactionMiddleware's resolver; a null cause goes through unchanged.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

private class SetReactionErrorMessage(
    private val middleware: ReactionMiddleware,
    private val throwable: Throwable
) {
    suspend operator fun invoke(): String {
        val nested = throwable.cause

        return middleware.errorMessageResolver.resolveByDetailSource(nested)
    }
}
