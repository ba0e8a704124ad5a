/*
 * Supplies the modifier element from which Compose creates a PlaybackClock node; equality and hash
 * rest only on the Unit field, so any two instances compare equal and an existing node is reused.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adclickarea.composable

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * Элемент модификатора "sharedPointerInput", создающий узел [PlaybackClock].
 */
private class SharedPointerInputElement(val unit: Unit) : ModifierNodeElement<PlaybackClock>() {

    override fun create(): PlaybackClock {
        return PlaybackClock()
    }

    /**
     * The element holds no data beyond Unit, so nothing is passed to the node here.
     */
    override fun update(node: PlaybackClock) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedPointerInputElement) return false

        if (unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        return unit.hashCode()
    }

    override fun toString(): String = "SharedPointerInputElement(unit=$unit)"

    override fun InspectorInfo.inspectableProperties() {
        name = "sharedPointerInput"
    }
}
