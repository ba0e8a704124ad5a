package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Элемент модификатора, который передаёт два значения (`first` и `second`) в [PairModifierNode].
 */
private class PairModifierElement(
    val first: NodeParameter?,
    val second: NodeParameter?,
) : ModifierNodeElement<PairModifierNode>() {

    /**
     * Создает и возвращает [PairModifierNode] с текущими значениями `first` и `second`.
     */
    override fun create(): PairModifierNode {
        val node = PairModifierNode()
        node.first = first
        node.second = second
        return node
    }

    /**
     * Обновляет существующий [PairModifierNode] новыми значениями.
     */
    override fun update(node: PairModifierNode) {
        node.first = first
        node.second = second
    }

    // `PairModifierElement` считается эквивалентным, если его составляющие (`first` и `second`)
    // являются одними и теми же экземплярами.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairModifierElement) return false
        // Elements are equal only when they hold the same NodeParameter instances. A new but equal
        // parameter counts as a change, so update runs.
        return first === other.first && second === other.second
    }

    override fun hashCode(): Int {
        // This uses each parameter's own hashCode. Identical instances always hash alike, so equal
        // elements get equal hashes.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }
}
