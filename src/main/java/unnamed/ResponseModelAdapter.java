/*
 * A Compose modifier node that sets the horizontal cross-axis alignment in a child's row or column
 * parent data.
 */
package unnamed;

import androidx.compose.foundation.layout.CrossAxisAlignment;
import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.Density;

public final class ResponseModelAdapter extends androidx.compose.ui.Modifier.Node implements androidx.compose.ui.node.ParentDataModifierNode {
    public Alignment.Horizontal source;

    @Override
    public final Object modifyParentData(Density densityConverter, Object obj) {
        RowColumnParentData childData;
        // Parent data of any other type, or null, is replaced with a new RowColumnParentData with
        // weight 0 and fill true, and whatever was passed in is dropped.
        if (obj instanceof RowColumnParentData) {
            childData = (RowColumnParentData) obj;
        } else {
            childData = null;
        }
        if (childData == null) {
            childData = new RowColumnParentData(0f, true, null, null);
        }
        Alignment.Horizontal source = this.source;
        // Existing row or column data is changed in place, so any weight and fill set by other
        // modifiers are kept.
        childData.setCrossAxisAlignment(CrossAxisAlignment.Companion.horizontal$foundation_layout(source));
        return childData;
    }

}
