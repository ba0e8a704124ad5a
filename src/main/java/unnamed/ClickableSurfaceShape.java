/*
 * Immutable holder for five ContentScale values, one per interaction state (default, focused,
 * pressed, disabled, focused-disabled), with value equality, hashing and a readable form over all
 * five.
 */
package unnamed;


import androidx.compose.ui.layout.ContentScale;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableSurfaceShape {
    public final ContentScale disabledShape;
    public final ContentScale focusedDisabledShape;
    public final ContentScale focusedShape;
    public final ContentScale pressedShape;
    public final ContentScale shape;

    public ClickableSurfaceShape(ContentScale contentScale, ContentScale contentScale2, ContentScale contentScale3, ContentScale contentScale4, ContentScale contentScale5) {
        this.shape = contentScale;
        this.focusedShape = contentScale2;
        this.pressedShape = contentScale3;
        this.disabledShape = contentScale4;
        this.focusedDisabledShape = contentScale5;
    }

    /**
     * Requires the exact same class, then compares the five fields in turn with null-tolerant
     * Intrinsics.areEqual and returns false at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ClickableSurfaceShape.class != other.getClass()) {
            return false;
        }
        ClickableSurfaceShape shapes = (ClickableSurfaceShape) other;
        if (!Intrinsics.areEqual(this.shape, shapes.shape)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.focusedShape, shapes.focusedShape)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pressedShape, shapes.pressedShape)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disabledShape, shapes.disabledShape)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.focusedDisabledShape, shapes.focusedDisabledShape)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the five field hashes with multiplier 31 over the same fields equals uses. With every
     * hash equal to 1: 1*31+1 = 32, then 993, 30784 and finally 954305. Unlike equals, a null
     * field throws NullPointerException here.
     */
    @Override
    public final int hashCode() {
        return (((((((this.shape.hashCode() * 31) + this.focusedShape.hashCode()) * 31) + this.pressedShape.hashCode()) * 31) + this.disabledShape.hashCode()) * 31) + this.focusedDisabledShape.hashCode();
    }

    @Override
    public final String toString() {
        return "ClickableSurfaceShape(shape=" + this.shape + ", focusedShape=" + this.focusedShape + ", pressedShape=" + this.pressedShape + ", disabledShape=" + this.disabledShape + ", focusedDisabledShape=" + this.focusedDisabledShape + ")";
    }
}
