/*
 * Padding values that pass every side on to whichever padding object the state cell currently
 * holds, starting as zero on all four sides.
 */
package unnamed;

public final class PaddingState implements ImageHolder {

    public final StateHolder state = androidx.compose.runtime.j.e(new FixedPaddingValues(0.0f, 0.0f, 0.0f, 0.0f));

    @Override
    public final float calculateTopPadding() {
        // Each side reads the cell on every call, so replacing the cell's value changes all four
        // results together without touching this object.
        return ((ImageHolder) ((ValueCell) this.state).getValue()).calculateTopPadding();
    }

    @Override
    public final float calculateLeftPadding(LayoutDirection layoutDirection) {
        return ((ImageHolder) ((ValueCell) this.state).getValue()).calculateLeftPadding(layoutDirection);
    }

    @Override
    public final float calculateRightPadding(LayoutDirection layoutDirection) {
        return ((ImageHolder) ((ValueCell) this.state).getValue()).calculateRightPadding(layoutDirection);
    }

    @Override
    public final float calculateBottomPadding() {
        return ((ImageHolder) ((ValueCell) this.state).getValue()).calculateBottomPadding();
    }
}
