/*
 * Pairs each screen rotation in degrees with a second angle, swapping 0 with 90 and 180 with 270.
 */
package unnamed;

public enum ScreenRotation {
    ROTATION_0(0, 90),
    ROTATION_90(90, 0),
    ROTATION_180(180, 270),
    ROTATION_270(270, 180);

    private final int cameraRotation;
    private final int surfaceRotation;

    ScreenRotation(int i, int i2) {
        this.cameraRotation = i;
        this.surfaceRotation = i2;
    }
}
