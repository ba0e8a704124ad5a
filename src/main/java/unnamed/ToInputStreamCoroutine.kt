/*
 * Reads a chunk from the split input, passing 1, and returns it.
 */
package unnamed

class ToInputStreamCoroutine(
    private val splitInput: SplitInput
) {
    suspend operator fun invoke() = splitInput.readChunk(1)
}
