package unnamed

import coil3.EventListener

/** One image loader event listener in the application's handler chain. */
abstract class ChainHandler : EventListener()
