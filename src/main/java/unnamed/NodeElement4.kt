/*
 * Modifier element that builds a LazyListLayout node from an item provider, measure policy and
 * orientation, and copies the same three values onto an existing node in update. Compose compares
 * elements with equals to decide whether update must run, so equals and hashCode cover exactly
 * these three fields.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class NodeElement4(
    val owner: ListItemProvider,
    val settings: ListSettings,
    val mode: Orientation2,
) : ModifierNodeElement<LazyListLayout>() {
    override fun create(): LazyListLayout {
        return LazyListLayout().apply {
            this.itemProvider = owner
            measurePolicy = settings
            orientation = mode
        }
    }

    override fun update(node: LazyListLayout) {
        node.apply {
            this.itemProvider = owner
            measurePolicy = settings
            orientation = mode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val element = other as? NodeElement4 ?: return false
        // mode is compared by identity, while owner and settings use equals.
        if (this.owner != element.owner || (settings != element.settings || mode !== element.mode)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return HashHelpers.mixBoolean((owner.hashCode() * 31 + settings.hashCode()) * 31, 31, false) +
                mode.hashCode()
    }
}
