/*
 * Coil interceptor: a failed load gets one retry without hardware bitmaps.
 */
package unnamed

import coil3.intercept.Interceptor
import coil3.request.ErrorResult
import coil3.request.ImageResult
import coil3.request.allowHardware

/** Retries a failed load once with hardware bitmaps switched off. */
class SoftwareBitmapFallback : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val result = chain.proceed()
        // Requests already without hardware are not retried; the retry goes on down the chain, so
        // it runs once.
        if (result is ErrorResult && chain.request.allowHardware) {
            val request = chain.request.newBuilder().allowHardware(false).build()
            return chain.withRequest(request).proceed()
        }
        return result
    }
}
