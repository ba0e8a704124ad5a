package unnamed

/**
 * Receiver side of the anniversary status stream.
 */
interface StatusProducer
