/*
 * Creates a SessionController4 bound to state. When h receives a different state, it calls
 * releaseState before rebinding.
 */
package unnamed

internal class StateElement(val state: qp8) : vi8<SessionController4>() {

    override fun f(): SessionController4 {
        return SessionController4().also { it.channel = state }
    }

    override fun h(node: SessionController4) {
        val inputNode = node.channel
        if (inputNode != state) {
            node.releaseState()
            node.channel = state
        }
    }

    /**
     * Equality compares only state, so hashing state times 31 keeps equal elements hashing alike.
     */
    override fun hashCode(): Int {
        return state.hashCode() * 31
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateElement) return false
        if (other.state != state) return false
        return true
    }
}
