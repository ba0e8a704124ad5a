/*
 * Hands the never-returning block to establishTextInputSession on the stored node, inside
 * TextInputSessionHelper's scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class BlockRunner2(
    private val node: TextInputModifierNode,
    private val block: suspend CoroutineScope.() -> Nothing,
) {
    suspend fun run(): Nothing {
        with(TextInputSessionHelper) { node.establishTextInputSession(block) }
    }
}
