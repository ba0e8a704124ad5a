/*
 * Corner-radius property bound to one slot, index, of a node's cornerRadii array. Reading gives 0
 * when the node has no array. Writing stores a changed value and, when the node has a callback,
 * derives a value from all four slots and pushes it, scaled, to the callback's MaterialButton
 * target. The node is redrawn last.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.button.MaterialButton;

public final class ShapeCornerProperty extends CornerRadiusProperty {
    public final int index;

    public ShapeCornerProperty(int i) {
        super((byte) 4);
        this.index = i;
    }

    @Override
    public final float getCornerRadius(ComposeViewNode composeViewNode) {
        float[] fArr = composeViewNode.cornerRadii;
        return fArr != null ? fArr[this.index] : 0.0F;
    }

    @Override
    public final void setCornerRadius(ComposeViewNode composeViewNode, float f) {
        float[] fArr = composeViewNode.cornerRadii;
        // A missing array or an unchanged value returns at once, so nothing is redrawn.
        if (fArr == null || fArr[this.index] == f) {
            return;
        }
        fArr[this.index] = f;
        TaggedCallback taggedCallback = composeViewNode.callback;
        if (taggedCallback != null) {
            float averageRadius;
            if (fArr != null) {
                // For radii [2, 4, 6, 8] in slots 0 to 3 this gives (8 + 6 - 4 - 2) / 2 = 4.
                averageRadius = (fArr[3] + fArr[2] - fArr[1] - fArr[0]) / 2.0F;
            } else {
                RectF bounds = composeViewNode.getBoundsAsRectF();
                ShapeAppearance shapeAppearance = composeViewNode.getShapeAppearance();
                float topLeft = shapeAppearance.topLeftCornerSize.getCornerSize(bounds);
                averageRadius = (composeViewNode.getShapeAppearance().bottomLeftCornerSize.getCornerSize(bounds) + topLeft
                        - composeViewNode.getShapeAppearance().bottomRightCornerSize.getCornerSize(bounds)
                        - composeViewNode.getShapeAppearance().topRightCornerSize.getCornerSize(bounds)) / 2.0F;
            }
            MaterialButton button = (MaterialButton) taggedCallback.target;
            // The cast truncates: 4 * 0.11 = 0.44 becomes 0, while 100 gives 11.
            int cornerValue = (int) (averageRadius * 0.11F);
            // The button is updated and invalidated only when the integer differs from its current
            // field.
            if (button.C != cornerValue) {
                button.C = cornerValue;
                button.t();
                button.invalidate();
            }
        }
        composeViewNode.invalidateSelf();
    }
}
