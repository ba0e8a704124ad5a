/*
 * Stores the arguments of a GalleryScreenRenderer.render call so it can be run later with a
 * Composer. invoke casts its first argument to Composer and forwards the stored scale, count,
 * packed value and combinable.
 */
package unnamed;

public final class DelayedInvoker implements SuspendFunction2 {
    public final Combinable combinable;
    public final long packedValue;
    public final float scale;
    public final byte mode;
    public final byte count;

    public DelayedInvoker(float scale, int mode, int count, long packedValue, Combinable combinable) {
        this.combinable = combinable;
        this.packedValue = packedValue;
        this.scale = scale;
        // mode and count are narrowed to byte, so values outside -128..127 wrap.
        this.mode = (byte) mode;
        this.count = (byte) count;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Combinable combinable = this.combinable;
        long packedValue = this.packedValue;
        float scale = this.scale;
        // The lowest bit of mode is forced on before the value goes through
        // ChangedFlagsUtil.addFlags1.
        int flags = ChangedFlagsUtil.addFlags1(mode | 1);
        GalleryScreenRenderer.render(scale, flags, count, packedValue, composer, combinable);
        return kotlin.Unit.INSTANCE;
    }
}
