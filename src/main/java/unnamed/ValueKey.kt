package unnamed

class ValueKey(val value: FloatValue) : vi8<ResponseModelAdapter>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element: ValueKey = other as? ValueKey ?: return false
        return value == element.value
    }

    override fun f(): ResponseModelAdapter {
        val node = ResponseModelAdapter()
        node.source = value
        return node
    }

    /**
     * Sets the same source on an existing node that f() sets on a new one.
     */
    override fun h(node: ResponseModelAdapter) {
        node.source = value
    }

    override fun hashCode(): Int {
        return value.value.hashCode()
    }
}
