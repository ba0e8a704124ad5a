/*
 * Forwards show calls to an android.widget.Magnifier, unpacking each center from a long that packs
 * two floats: x in the high 32 bits and y in the low 32.
 */
package unnamed;

import android.widget.Magnifier;

public final class PlatformMagnifier extends MagnifierBase {
    public PlatformMagnifier(Magnifier magnifier) {
        super(magnifier);
    }

    @Override
    public final void show(float zoom, long sourceCenter, long magnifierCenter) {
        // A NaN zoom leaves the magnifier's zoom as it was.
        if (!Float.isNaN(zoom)) {
            this.magnifier.setZoom(zoom);
        }
        Magnifier magnifier = this.magnifier;
        // Both float halves NaN means no magnifier position was given.
        if ((0x7fffffff7fffffffL & magnifierCenter) != 9205357640488583168L) {
            magnifier.show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 4294967295L)), Float.intBitsToFloat((int) (magnifierCenter >> 32)), Float.intBitsToFloat((int) (magnifierCenter & 4294967295L)));
            return;
        }
        // Only the source center is passed here.
        magnifier.show(Float.intBitsToFloat((int) (sourceCenter >> 32)), Float.intBitsToFloat((int) (sourceCenter & 4294967295L)));
    }
}
