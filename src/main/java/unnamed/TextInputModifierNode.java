/*
 * Modifier node that registers itself as the active node of its InputSessionHolder while attached
 * and records its layout coordinates in snapshot state.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class TextInputModifierNode extends androidx.compose.ui.Modifier.Node implements ComposeModifierOwner, PlatformTextInput, LayoutAware {
    public InputSessionHolder inputSession;
    public TextLayoutHolder textFieldState;
    public efe selectionState;
    public final State coordinates;

    public TextInputModifierNode(InputSessionHolder inputSessionHolder, TextLayoutHolder textFieldStateFlow, efe textFieldSelectionState) {
        this.inputSession = inputSessionHolder;
        this.textFieldState = textFieldStateFlow;
        this.selectionState = textFieldSelectionState;
        // Structural equality means readers are invalidated only when new coordinates differ by
        // equals; the value stays null until the first setCoordinates.
        this.coordinates = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final void onAttach() {
        InputSessionHolder inputSessionHolder = this.inputSession;
        // Only one node is expected per holder, so a node already set is reported through
        // failState.
        if (inputSessionHolder.activeNode != null) {
            WarningLogger.failState("Expected textInputModifierNode to be null");
        }
        inputSessionHolder.activeNode = this;
    }

    @Override
    public final void onDetach() {
        this.inputSession.detach(this);
    }

    @Override
    public final void setCoordinates(NodeCoordinator nodeCoordinates) {
        ((MutableState) this.coordinates).setValue(nodeCoordinates);
    }
}
