/*
 * Lets a component receive a Material ShapeAppearanceModel that describes its shape.
 */
package unnamed;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(com.google.android.material.shape.ShapeAppearanceModel model);
}
