/*
 * Modifier element that creates a fresh SharedPointerInputNode and reports the inspector name
 * sharedPointerInput. Equality and hash rest only on its Unit field, so any two instances compare
 * equal. update leaves an existing node unchanged.
 */
package ru.renritec.adsdk.ui.internal.view.adclickarea.composable

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

private class SharedPointerInputElement(
    private val unit: Unit,
) : ModifierNodeElement<SharedPointerInputNode>() {

    override fun create(): SharedPointerInputNode {
        return SharedPointerInputNode()
    }

    override fun update(node: SharedPointerInputNode){}

    override fun InspectorInfo.inspectableProperties() {
        name = "sharedPointerInput"
    }

    override fun hashCode(): Int {
        return unit.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedPointerInputElement) return false

        if (unit != other.unit) return false

        return true
    }

    override fun toString(): String = "SharedPointerInputElement(unit=$unit)"

}
