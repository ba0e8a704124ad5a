package unnamed

/**
 * Passes the dispatcher's owner and the entry's key and value to the block.
 */
internal suspend fun EventDispatcher.blockInvoke(block: EventBlock, entry: EventEntry) {
    // Throws ClassCastException if the entry's key is not an EventKey.
    val key = entry.key as EventKey
    val value = entry.value
    block.handle(this.owner, key, value)
}
