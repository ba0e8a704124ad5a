/*
 * Contract for something with a scroll offset that can be reset, or flung with a velocity, the
 * fling returning a boolean.
 */
package unnamed;

public interface OffsetController {
    float getScrollOffset();

    void reset();

    boolean fling(float velocityX);
}
