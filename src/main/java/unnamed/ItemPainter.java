package unnamed;

import java.util.List;

/**
 * Declares one layout callback taking a list, a PaintScope and two floats.
 */
public interface ItemPainter {
    void layout(List list, PaintScope paintScope, float f, float f2);
}
