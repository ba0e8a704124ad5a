package unnamed;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(vuc model);
}
