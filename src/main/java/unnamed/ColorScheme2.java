/*
 * Holds a color palette as thirteen Compose snapshot states: twelve colors, each a ColorConstants
 * wrapping a long, plus a light flag. The constructor wraps every argument in its own state under
 * the structural equality policy. The getters and toString unwrap a value by casting the State to
 * MutableState and then to ColorConstants and reading value. Because values are read through
 * snapshot state, Compose observers can track these reads. Under structural equality, writing an
 * equal value does not count as a change.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class ColorScheme2 {
    /**
     * Declared as State but holding a MutableState, which each reader casts back to, so the field
     * must keep a MutableState whose value is a ColorConstants.
     */
    public final State primary;
    public final State primaryVariant;
    public final State secondary;
    public final State secondaryVariant;
    public final State background;
    public final State surface;
    public final State error;
    public final State onPrimary;
    public final State onSecondary;
    public final State onBackground;
    public final State onSurface;
    public final State onError;
    public final State light;

    /**
     * Each raw long color is boxed once into its own state, so the thirteen values are tracked
     * independently of one another.
     */
    public ColorScheme2(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface,
                        long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, boolean isLight) {
        // primary is built with mutableStateOf directly, while the other colors go through
        // StringBuilders.colorState; the getters read all of them the same way, so both paths must
        // yield a MutableState holding a ColorConstants.
        this.primary = SnapshotStateKt.mutableStateOf(new ColorConstants(primary), SnapshotStateKt.structuralEqualityPolicy());
        this.primaryVariant = StringBuilders.colorState(primaryVariant, SnapshotStateKt.structuralEqualityPolicy());
        this.secondary = StringBuilders.colorState(secondary, SnapshotStateKt.structuralEqualityPolicy());
        this.secondaryVariant = StringBuilders.colorState(secondaryVariant, SnapshotStateKt.structuralEqualityPolicy());
        this.background = StringBuilders.colorState(background, SnapshotStateKt.structuralEqualityPolicy());
        this.surface = StringBuilders.colorState(surface, SnapshotStateKt.structuralEqualityPolicy());
        this.error = StringBuilders.colorState(error, SnapshotStateKt.structuralEqualityPolicy());
        this.onPrimary = StringBuilders.colorState(onPrimary, SnapshotStateKt.structuralEqualityPolicy());
        this.onSecondary = StringBuilders.colorState(onSecondary, SnapshotStateKt.structuralEqualityPolicy());
        this.onBackground = StringBuilders.colorState(onBackground, SnapshotStateKt.structuralEqualityPolicy());
        this.onSurface = StringBuilders.colorState(onSurface, SnapshotStateKt.structuralEqualityPolicy());
        this.onError = StringBuilders.colorState(onError, SnapshotStateKt.structuralEqualityPolicy());
        // The flag is boxed to Boolean here, and isLight unboxes it.
        this.light = SnapshotStateKt.mutableStateOf(Boolean.valueOf(isLight), SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Each getter does one state read and returns the packed long unchanged. Only eight colors
     * have getters; toString reads the other four inline.
     */
    public final long getPrimary() {
        return ((ColorConstants)((MutableState)this.primary).getValue()).value;
    }

    public final long getSecondary() {
        return ((ColorConstants)((MutableState)this.secondary).getValue()).value;
    }

    public final long getBackground() {
        return ((ColorConstants)((MutableState)this.background).getValue()).value;
    }

    public final long getSurface() {
        return ((ColorConstants)((MutableState)this.surface).getValue()).value;
    }

    public final long getError() {
        return ((ColorConstants)((MutableState)this.error).getValue()).value;
    }

    public final long getOnPrimary() {
        return ((ColorConstants)((MutableState)this.onPrimary).getValue()).value;
    }

    public final long getOnBackground() {
        return ((ColorConstants)((MutableState)this.onBackground).getValue()).value;
    }

    public final long getOnSurface() {
        return ((ColorConstants)((MutableState)this.onSurface).getValue()).value;
    }

    public final boolean isLight() {
        return (Boolean)((MutableState)this.light).getValue();
    }

    @Override
    public String toString() {
        // Reads all thirteen states once each, in constructor order, and formats each color with
        // ColorValues.format.
        return new StringBuilder()
            .append("Colors(primary=").append(ColorValues.format(this.getPrimary()))
            .append(", primaryVariant=").append(ColorValues.format(((ColorConstants)((MutableState)this.primaryVariant).getValue()).value))
            .append(", secondary=").append(ColorValues.format(this.getSecondary()))
            .append(", secondaryVariant=").append(ColorValues.format(((ColorConstants)((MutableState)this.secondaryVariant).getValue()).value))
            .append(", background=").append(ColorValues.format(this.getBackground()))
            .append(", surface=").append(ColorValues.format(this.getSurface()))
            .append(", error=").append(ColorValues.format(this.getError()))
            .append(", onPrimary=").append(ColorValues.format(this.getOnPrimary()))
            .append(", onSecondary=").append(ColorValues.format(((ColorConstants)((MutableState)this.onSecondary).getValue()).value))
            .append(", onBackground=").append(ColorValues.format(this.getOnBackground()))
            .append(", onSurface=").append(ColorValues.format(this.getOnSurface()))
            .append(", onError=").append(ColorValues.format(((ColorConstants)((MutableState)this.onError).getValue()).value))
            .append(", isLight=").append(this.isLight())
            .append(")")
            .toString();
    }
}
