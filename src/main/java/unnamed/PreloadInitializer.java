/*
 * Runs Preloader.preload once, when this class is first initialized; the class declares no members
 * of its own.
 */
package unnamed;

public final class PreloadInitializer implements AppInitializer {
    static {
        Preloader.preload();
    }
}
