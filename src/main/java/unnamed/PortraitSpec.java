/*
 * Declares a single member: the boolean getter isFullscreen.
 */
package unnamed;

public interface PortraitSpec {
    boolean isFullscreen();
}
