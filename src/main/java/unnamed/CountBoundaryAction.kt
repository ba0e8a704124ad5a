/*
 * Reads countedInput up to the first boundary into the scope's channel, then flushes the channel
 * so buffered bytes reach it.
 */
package unnamed

class CountBoundaryAction(
    private val firstBoundary: GByteArray,
    private val countedInput: CountedInput,
) {
    suspend operator fun invoke(scope: ByteCountingScope) {
        val counter = scope.channel

        BoundaryReader(countedInput, firstBoundary, counter, 8193L).read(true)
        counter.flush()
    }
}
