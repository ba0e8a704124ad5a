/*
 * Passes the stored seen fraction, possibly null, to the item cast to a video view holder.
 */
package unnamed

class SeenPartNotifier(
    private val item: Item,
    private val seenPart: Float?
) {

    suspend fun markSeen() {
        (item as VideoItemViewHolder).setSeenPart(seenPart)
    }
}
