/*
 * An element that builds a DpadClickableNode carrying onClick in f and, in h, puts the current
 * onClick onto an existing node. Equality and hash depend only on onClick.
 */
package unnamed

internal class DpadClickableElement(val onClick: () -> Unit) : vi8() {

    override fun f(): qi8 =
        DpadClickableNode().also { it.onClick = onClick }

    override fun hashCode(): Int {
        var result = onClick.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DpadClickableElement -> false
        onClick != other.onClick -> false
        else -> true
    }

    override fun h(node: qi8) {
        (node as DpadClickableNode).onClick = onClick
    }

    override fun toString() = "DpadClickableElement(onClick=$onClick)"
}
