package ru.renritec.multiplatform.core.networkclient.utils

/**
 * Each method turns a failure, which may be null, into text for the user, or null.
 */
interface NetworkErrorMessageResolver {

    suspend fun resolveDetail(e: Throwable?): String?

    suspend fun resolveMessage(e: Throwable?): String?

    suspend fun resolveFallbackMessage(e: Throwable?): String?

    interface ErrorMessage {
        fun formatText(source: ErrorMessageSource): String?
        val code: Int?
        val name: String?
        val detail: String?
    }

    /**
     * Chooses which text formatText builds: the detail or the message.
     */
    enum class ErrorMessageSource {
        DETAIL,
        MESSAGE
    }

    /**
     * Static entry points that call the resolver with a fixed ErrorMessageSource.
     */
    object ErrorMessageResolverHelper {

        @JvmStatic
        suspend fun resolveDetail(
            impl: NetworkErrorMessageResolverImpl,
            e: Throwable?
        ): String? {
            return impl.resolveErrorMessage(e, ErrorMessageSource.DETAIL)
        }

        @JvmStatic
        suspend fun resolveMessage(
            impl: NetworkErrorMessageResolverImpl,
            e: Throwable?
        ): String? {
            return impl.resolveErrorMessage(e, ErrorMessageSource.MESSAGE)
        }
    }
}
