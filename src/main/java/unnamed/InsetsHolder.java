/*
 * Holds one window-inset type, identified by a type mask, as two pieces of Compose snapshot state:
 * the current inset values and a visibility flag. update copies both from a WindowInsetsCompat
 * when the masks match, and the side getters read the stored values, so snapshot readers see each
 * change. Equality and hashing use only the type mask, so two holders with different names and the
 * same mask are equal.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsHolder implements InsetsSource {

    public final short typeMask;
    public final String name;
    public final FocusState insetsState;
    public final FocusState visibleState;

    public InsetsHolder(int nativeType, String nameVal) {
        // The int type is narrowed to a short, so any bits above the low 16 are dropped.
        typeMask = (short) nativeType;
        name = nameVal;
        // Starts with InsetValues.NONE and visible set to true until the first matching update.
        insetsState = SnapshotStateKt.mutableStateOf(InsetValues.NONE, SnapshotStateKt.structuralEqualityPolicy());
        visibleState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final int getTop(DensityConverter density) {
        return getInsets().top;
    }

    @Override
    public final int getRight(DensityConverter density, LayoutDirection layoutDirection) {
        return getInsets().right;
    }

    @Override
    public final int getBottom(DensityConverter density) {
        return getInsets().bottom;
    }

    @Override
    public final int getLeft(DensityConverter density, LayoutDirection layoutDirection) {
        return getInsets().left;
    }

    public final InsetValues getInsets() {
        return (InsetValues) ((MutableState) insetsState).getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof InsetsHolder)) {
            return false;
        }
        InsetsHolder that = (InsetsHolder) other;
        return this.typeMask == that.typeMask;
    }

    public final void setVisible(boolean visible) {
        ((MutableState) visibleState).setValue(visible);
    }

    /**
     * Example: with this.typeMask 0b10, a call with mask 0b110 updates and a call with mask 0b01
     * does not.
     */
    public final void update(WindowInsetsCompat windowInsets, int typeMask) {
        // A mask of 0 updates unconditionally
        if (typeMask == 0 || (typeMask & this.typeMask) != 0) {
            InsetValues insets = windowInsets.impl.getInsets(this.typeMask);
            ((MutableState) insetsState).setValue(insets);
            boolean visible = windowInsets.impl.isVisible(this.typeMask);
            setVisible(visible);
        }
    }

    @Override
    public final int hashCode() {
        return this.typeMask;
    }

    @Override
    public final String toString() {
        // Output is the name followed by left, top, right and bottom, for example name(0, 24, 0,
        // 48).
        StringBuilder sb = new StringBuilder(this.name);
        sb.append('(');
        sb.append(getInsets().left);
        sb.append(", ");
        sb.append(getInsets().top);
        sb.append(", ");
        sb.append(getInsets().right);
        sb.append(", ");
        return StringBuilders.appendIntAndClose(sb, getInsets().bottom, ')');
    }
}
