/*
 * Node element that creates draw holders bound to a listener and rebinds existing holders on
 * update.
 */
package unnamed

internal class ListenerElement(
    val listener: Function1<Any?, Unit>,
) : NodeElement<DrawNodeHolder>() {
    override fun create(): DrawNodeHolder {
        return DrawNodeHolder(ModCreator(), listener)
    }

    /**
     * Swaps in the new listener and resets draw state on the reused node.
     */
    override fun update(node: DrawNodeHolder) {
        node.onDraw = listener
        node.resetDrawState()
    }

    override fun hashCode(): Int = listener.hashCode()

    /**
     * Equality is by listener identity, matching hashCode, so elements sharing one listener
     * instance compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListenerElement) return false
        return listener === other.listener
    }
}
