/*
 * Modifier element that binds a text input node to an input service adapter and two state holders.
 * create builds a node from all three, and update detaches the node from its old adapter,
 * registers it with the new one and swaps in both states. Equality compares the adapter with
 * equals but both states by reference, and that decides whether Compose reuses the element or
 * calls update.
 */
package unnamed

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.node.ModifierNodeElement
/**
 * Creates an element for editing text using a [serviceAdapter] and [legacyTextFieldState].
 */
private class LegacyTextInputElement(
    private val serviceAdapter: TextInputServiceAdapter,
    private val legacyTextFieldState: TextLayoutHolder,
    private val textFieldSelectionManager: TextFieldState,
) : ModifierNodeElement<TextInputModifierNode>() {

    override fun create(): TextInputModifierNode = TextInputModifierNode(
        inputSession = serviceAdapter,
        textFieldState = legacyTextFieldState,
        selectionState = textFieldSelectionManager,
    )

    override fun update(node: TextInputModifierNode) {
        // Detach the node from the previous adapter before switching
        if (node.isAttached) {
            node.inputSession.stopInput()
            node.inputSession.unregister(node)
        }
        node.inputSession = serviceAdapter
        if (node.isAttached) {
            // An adapter holds at most one node, so finding another node already set fails the
            // precondition instead of silently replacing it.
            if (serviceAdapter.textInputModifierNode != null) {
                preconditionFailed("Expected textInputModifierNode to be null")
            }
            serviceAdapter.textInputModifierNode = node
        }
        node.textFieldState = legacyTextFieldState
        node.selectionState = textFieldSelectionManager
    }

    /**
     * Combines the three fields with the usual 31 multiplier, which stays consistent with equals
     * because identical references hash equally.
     */
    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyTextInputElement) return false
        return serviceAdapter == other.serviceAdapter &&
            legacyTextFieldState === other.legacyTextFieldState &&
            textFieldSelectionManager === other.textFieldSelectionManager
    }

    override fun toString(): String =
        "LegacyAdaptingPlatformTextInputModifier(" +
            "serviceAdapter=$serviceAdapter, " +
            "legacyTextFieldState=$legacyTextFieldState, " +
            "textFieldSelectionManager=$textFieldSelectionManager)"
}
