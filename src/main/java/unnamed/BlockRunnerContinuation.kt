/*
 * Hands runWithCheck a check on owner.isRunning() and an action that runs the block through the
 * owner.
 */
package unnamed

class BlockRunnerContinuation<T>(
    private val owner: BlockRunner<T>,
    private val block: suspend (Any?, Any?) -> Any?
) {

    suspend fun run() {
        runWithCheck(
            { owner.isRunning() },
            { owner.runBlock(block) }
        )
    }
}
