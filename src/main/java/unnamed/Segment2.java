/*
 * Holds an index, a list of items, optional left and right offsets, and left and right Compose
 * anchors that callers set later. The segment reports itself enabled exactly when the list it was
 * built with contains the segment itself.
 */
package unnamed;

import androidx.compose.runtime.Anchor;
import java.util.ArrayList;
import java.util.List;

public final class Segment2 implements Toggleable {

    public final int index;
    public final List items;
    public Float leftOffset;
    public Float rightOffset;
    public Anchor leftAnchor;
    public Anchor rightAnchor;

    public Segment2(ArrayList arrayList, int i) {
        this.index = i;
        this.items = arrayList;
        this.leftOffset = null;
        this.rightOffset = null;
        this.leftAnchor = null;
        this.rightAnchor = null;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setLeftAnchor(Anchor anchor) {
        this.leftAnchor = anchor;
    }

    public final void setRightAnchor(Anchor anchor) {
        this.rightAnchor = anchor;
    }

    @Override
    public final boolean isEnabled() {
        // Segment2 does not override equals here, so this is identity membership: removing this
        // segment from its list disables it.
        return this.items.contains(this);
    }
}
