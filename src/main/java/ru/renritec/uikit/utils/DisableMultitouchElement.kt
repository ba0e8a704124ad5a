/*
 * Builds a modifier node carrying a debounce time (600 by default); Compose compares elements by
 * debounceTime, and when they differ on recomposition it calls update on the existing node rather
 * than creating a new one.
 */
package ru.renritec.uikit.utils

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class DisableMultitouchElement(private val debounceTime: Long = 600L) : ModifierNodeElement<DisableMultitouchNode>() {

    override fun create() = DisableMultitouchNode(debounceTime)

    override fun update(node: DisableMultitouchNode) {
        node.debounceTime = debounceTime
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "DisableMultitouch"
    }

    /**
     * Equality and hashCode both depend only on debounceTime, so two elements with the same value
     * count as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisableMultitouchElement) return false
        return debounceTime == other.debounceTime
    }

    override fun hashCode(): Int = debounceTime.hashCode()

    override fun toString(): String = "DisableMultitouchElement(debounceTime=$debounceTime)"
}
