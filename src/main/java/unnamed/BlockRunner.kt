/*
 * Calling an instance runs the wrapped suspending block once and throws its result away.
 */
package unnamed

class BlockRunner(private val block: suspend () -> Any?) {
    suspend operator fun invoke() {
        this.block.invoke()
    }
}
