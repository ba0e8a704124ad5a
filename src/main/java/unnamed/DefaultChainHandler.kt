package unnamed

import coil3.request.ErrorResult
import coil3.request.ImageRequest

/** The chain's first handler: it logs failed image loads. */
class DefaultChainHandler : ChainHandler() {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        AppLog.error("image load failed: " + request.data + ": " + result.throwable)
    }
}
