/*
 * Callback that maps a matrix from a text input node's local coordinates to screen coordinates. It
 * writes the result into the matrix's value array in place and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class LocalToScreenFunction extends FunctionBase implements OneArgFunction {

    final androidx.compose.ui.Modifier.Node node;

    public LocalToScreenFunction(androidx.compose.ui.Modifier.Node node) {

        super(1, AppHelpers.class, "localToScreen", "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V", 0);

        this.node = node;

    }

    @Override
    public final Object invoke(Object obj) {

        float[] matrix = ((Matrix4) obj).values;

        // The coordinates come from a value held by the node. If they are null or not attached,
        // the matrix is left unchanged.
        NodeCoordinates coords = (NodeCoordinates)((AnimatedValue)((TextInputModifierNode) this.node).coordinates).getValue();

        if(coords != null) {
            if(!coords.isAttached()) {
                coords = null;
            }

            if(coords != null) {
                coords.transformToScreen(matrix);
            }
        }

        return Unit.INSTANCE;

    }

}
