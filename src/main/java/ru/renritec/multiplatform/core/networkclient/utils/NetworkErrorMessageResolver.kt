package ru.renritec.multiplatform.core.networkclient.utils

/**
 * Each method turns a failure, which may be null, into text for the user.
 */
interface NetworkErrorMessageResolver {

    /**
     * The error body the server put into the exception's message, or null when there is none.
     */
    suspend fun parseServerErrorBody(exception: Throwable): ErrorBody?

    suspend fun resolve(exception: Throwable?, source: ErrorMessageSource): String

    suspend fun resolveByDetailSource(t: Throwable?): String = resolve(t, ErrorMessageSource.DETAIL)

    suspend fun resolveByMessageSource(t: Throwable?): String = resolve(t, ErrorMessageSource.MESSAGE)

    interface ErrorBody {
        val code: Int?
        val detail: String?
        val message: String?
        val name: String?

        fun getErrorMessageBySource(source: ErrorMessageSource): String?
    }

    /**
     * Chooses which text is taken from the error body: the detail or the message.
     */
    enum class ErrorMessageSource {
        DETAIL,
        MESSAGE
    }
}
