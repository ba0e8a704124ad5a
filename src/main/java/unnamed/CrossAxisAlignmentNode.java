/*
 * Places a child on the cross axis by reading the placeable's a_3 value and handing it, with the
 * available size and layout direction, to the wrapped alignment. Equality and hashCode depend only
 * on the alignment, so nodes with equal alignments compare equal.
 */
package unnamed;

public final class CrossAxisAlignmentNode extends ef3 {

    public final y71 alignment;

    public CrossAxisAlignmentNode(y71 alignment) {
        this.alignment = alignment;
    }

    @Override // unnamed.ef3
    public final int K(int size, androidx.compose.ui.unit.LayoutDirection layoutDirection, nu9 placeable) {
        int width = placeable.a_3;
        return this.alignment.a(width, size, layoutDirection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrossAxisAlignmentNode)) {
            return false;
        }
        CrossAxisAlignmentNode crossAxisAlignmentNode = (CrossAxisAlignmentNode) obj;
        if (!jh6.g(this.alignment, crossAxisAlignmentNode.alignment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.alignment.hashCode();
    }

    @Override
    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.alignment + ')';
    }
}
