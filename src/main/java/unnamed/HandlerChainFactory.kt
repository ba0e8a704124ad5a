package unnamed

import coil3.EventListener
import coil3.request.ImageRequest

/** Gives every request the same handler chain. */
class HandlerChainFactory(private val chain: HandlerChain, private val kind: Int) : EventListener.Factory {
    override fun create(request: ImageRequest): EventListener = chain
}
