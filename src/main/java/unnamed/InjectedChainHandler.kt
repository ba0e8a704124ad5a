package unnamed

/** The handler the DI graph supplies to the image loader's handler chain. */
abstract class InjectedChainHandler : ChainHandler()
