/*
 * Rebuilds the state text by joining the source lines with newlines through LineTransform(3,
 * prefix), where prefix comes from the current state.
 */
package unnamed

import kotlinx.coroutines.flow.update

internal class JoinLinesStateUpdate(
    val owner: JoinLinesState,
) {
    suspend fun update() {
        val prefix = owner.state.value.prefix
        val newText = owner.source.lines.joinToString("\n", transform = LineTransform(3, prefix))
        owner.state.update {
            it.copy(text = newText)
        }
    }
}
