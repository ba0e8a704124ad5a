package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/** [ModifierNodeElement] for the confirm key repeat node; elements are equal when their callbacks are. */
internal class KeyRepeatElement(
    val onRepeat: () -> Unit
) : ModifierNodeElement<KeyRepeatNode>() {

    override fun create(): KeyRepeatNode = KeyRepeatNode(onRepeat)

    override fun update(node: KeyRepeatNode) {
        // The node is kept and only its callback is replaced, so a new callback never recreates
        // it.
        node.onRepeat = onRepeat
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyRepeatElement) return false
        return onRepeat == other.onRepeat
    }

    // Hashes the fixed initial delay and repeat interval together with the callback.
    override fun hashCode(): Int {
        // The delay and interval constants are the same for every instance. Equal callbacks
        // therefore give equal hashes, matching equals.
        var result = 500L.hashCode()
        result = result * 31 + 150L.hashCode()
        result = result * 31 + onRepeat.hashCode()
        return result
    }

    override fun toString(): String =
        "TvConfirmKeyRepeatElement(initialDelayMs=500, repeatIntervalMs=150, onRepeat=$onRepeat)"
}
