package unnamed

import kotlin.coroutines.CoroutineContext

/** The image loader's request coroutine contexts; null keeps the loader's own. */
class RequestDefaults(
    val fetcherContext: CoroutineContext? = null,
    val decoderContext: CoroutineContext? = null,
    val interceptorContext: CoroutineContext? = null,
) {
    companion object {
        /** A copy with each given (non-null) context replaced; the int is the call site's mask. */
        @JvmStatic
        fun copyWith(
            defaults: RequestDefaults,
            fetcherContext: CoroutineContext?,
            decoderContext: CoroutineContext?,
            interceptorContext: CoroutineContext?,
            mask: Int,
        ): RequestDefaults = RequestDefaults(
            fetcherContext ?: defaults.fetcherContext,
            decoderContext ?: defaults.decoderContext,
            interceptorContext ?: defaults.interceptorContext,
        )
    }
}
