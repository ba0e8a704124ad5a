package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Элемент модификатора, который передаёт [prefetchState] в узел [PrefetchStateNode].
 */
private class TraversablePrefetchStateModifierElement(
    val prefetchState: PrefetchState,
) : ModifierNodeElement<PrefetchStateNode>() {

    /**
     * Создает и возвращает новый [PrefetchStateNode] с заданным [PrefetchState].
     */
    override fun create(): PrefetchStateNode {
        // The node is created empty and then given the state, the same way update sets it.
        val node = PrefetchStateNode()
        node.prefetchState = prefetchState
        return node
    }

    /**
     * Обновляет существующий [PrefetchStateNode] новыми данными.
     * Просто устанавливает новый [PrefetchState] в существующий узел.
     */
    override fun update(node: PrefetchStateNode) {
        node.prefetchState = prefetchState
    }

    // Два элемента эквивалентны, если их [prefetchState] равны.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraversablePrefetchStateModifierElement) return false

        // Equality is structural, through prefetchState's equals. Equal elements leave the
        // existing node without an update call.
        if (prefetchState != other.prefetchState) return false

        return true
    }

    // hashCode основан на [prefetchState].
    override fun hashCode(): Int {
        // This hashes only prefetchState, matching equals, so equal elements hash alike.
        return prefetchState.hashCode()
    }

    override fun toString(): String {
        // The output shows only prefetchState, the sole field used in equals.
        return "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
    }
}
