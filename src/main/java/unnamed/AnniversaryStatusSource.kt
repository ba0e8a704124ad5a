package unnamed

/**
 * Gives the anniversary status at the moment of the call (null when it is not known).
 */
interface AnniversaryStatusSource {
    fun currentStatus(): Boolean?
}
