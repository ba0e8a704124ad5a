package unnamed

// Yields the set's elements in link order, recording each current index on the iterator.
class ChunkIterationCoroutine(
    private val filter: mq8,
    private val iterator: lq8
) : suspend (soc) -> Unit {
    override suspend fun invoke(collector: soc) {
        val links = filter.b.c
        var index = filter.b.e
        // Int.MAX_VALUE ends the chain; if e already holds it, nothing is yielded.
        while (index != Int.MAX_VALUE) {
            // The next index sits in bits 31 to 61 of the link word.
            val nextIndex = (links[index] shr 31 and 0x7fffffffL).toInt()
            iterator.a = index
            val value = filter.b.b[index]
            collector.c(value)
            index = nextIndex
        }
    }
}
