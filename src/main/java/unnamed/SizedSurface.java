/*
 * Surface contract exposing size, attributes and invalidate, with an overlay defaulting to null.
 */
package unnamed;

import java.util.Map;

public interface SizedSurface {
    void invalidate();

    Map getAttributes();

    default SurfaceAction getOverlay() {
        return null;
    }

    int getHeight();

    int getWidth();
}
