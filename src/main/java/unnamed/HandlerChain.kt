/*
 * Each override forwards its event with forEach, so handlers run one after another on the calling
 * thread, each seeing the same arguments. An exception thrown by one handler stops the later
 * handlers from hearing that event and goes on to the image loader's caller. handlers is read anew
 * at every event, so a newly assigned list takes effect from the next event. With the empty
 * default list, every event does nothing.
 */
package unnamed

import android.graphics.Bitmap
import coil3.EventListener
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.SuccessResult
import coil3.size.Size
import coil3.size.SizeResolver
import coil3.transition.Transition

/** Hands every image loader event to each handler, in list order. */
class HandlerChain : EventListener() {
    /**
     * The whole list is replaced rather than edited. Events already under way keep iterating the
     * list they started with.
     */
    var handlers: List<ChainHandler> = emptyList()

    /**
     * onStart opens a request's events. The stage pairs below (size, map, key, fetch, decode,
     * transform, transition) follow it.
     */
    override fun onStart(request: ImageRequest) = handlers.forEach { it.onStart(request) }
    override fun resolveSizeStart(request: ImageRequest, sizeResolver: SizeResolver) =
        handlers.forEach { it.resolveSizeStart(request, sizeResolver) }
    override fun resolveSizeEnd(request: ImageRequest, size: Size) = handlers.forEach { it.resolveSizeEnd(request, size) }
    override fun mapStart(request: ImageRequest, input: Any) = handlers.forEach { it.mapStart(request, input) }
    override fun mapEnd(request: ImageRequest, output: Any) = handlers.forEach { it.mapEnd(request, output) }
    override fun keyStart(request: ImageRequest, input: Any) = handlers.forEach { it.keyStart(request, input) }
    /**
     * A null key is passed on as it is; handlers must accept null.
     */
    override fun keyEnd(request: ImageRequest, output: String?) = handlers.forEach { it.keyEnd(request, output) }
    override fun fetchStart(request: ImageRequest, fetcher: Fetcher, options: Options) =
        handlers.forEach { it.fetchStart(request, fetcher, options) }
    /**
     * A null fetch result is forwarded unchanged; this method does not test it.
     */
    override fun fetchEnd(request: ImageRequest, fetcher: Fetcher, options: Options, result: FetchResult?) =
        handlers.forEach { it.fetchEnd(request, fetcher, options, result) }
    override fun decodeStart(request: ImageRequest, decoder: Decoder, options: Options) =
        handlers.forEach { it.decodeStart(request, decoder, options) }
    /**
     * Likewise, a null decode result reaches every handler as null.
     */
    override fun decodeEnd(request: ImageRequest, decoder: Decoder, options: Options, result: DecodeResult?) =
        handlers.forEach { it.decodeEnd(request, decoder, options, result) }
    override fun transformStart(request: ImageRequest, input: Bitmap) = handlers.forEach { it.transformStart(request, input) }
    override fun transformEnd(request: ImageRequest, output: Bitmap) = handlers.forEach { it.transformEnd(request, output) }
    override fun transitionStart(request: ImageRequest, transition: Transition) =
        handlers.forEach { it.transitionStart(request, transition) }
    override fun transitionEnd(request: ImageRequest, transition: Transition) =
        handlers.forEach { it.transitionEnd(request, transition) }
    /**
     * onCancel, onError and onSuccess report a request's outcome; each handler receives the same
     * request and result objects.
     */
    override fun onCancel(request: ImageRequest) = handlers.forEach { it.onCancel(request) }
    override fun onError(request: ImageRequest, result: ErrorResult) = handlers.forEach { it.onError(request, result) }
    override fun onSuccess(request: ImageRequest, result: SuccessResult) = handlers.forEach { it.onSuccess(request, result) }
}
