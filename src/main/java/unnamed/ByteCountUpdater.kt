/*
 * Shows the formatted byte count in the owner's displayText, or an empty string for negative
 * counts.
 */
package unnamed

class ByteCountUpdater(private val owner: PlaybackHolder) : suspend (Long) -> Unit {
    override suspend fun invoke(bytesReceived: Long) {
        val holder = owner.displayText
        val str = if (bytesReceived >= 0) {
            owner.formatter.format(bytesReceived)
        } else ""
        holder.value = str
    }
}
