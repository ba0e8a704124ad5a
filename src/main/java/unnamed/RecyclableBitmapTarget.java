/*
 * Bitmap holder tied to a pool. schedule resets its bitmap, generation, timeout and active flag,
 * and cancelTask hands the object back to the owning pool.
 */
package unnamed;

import android.graphics.Bitmap;

public final class RecyclableBitmapTarget extends TimedTask2 {
    public Bitmap bitmap;
    public final BitmapPool owner;

    public RecyclableBitmapTarget(BitmapPool bitmapPool) {
        this.owner = bitmapPool;
    }

    @Override
    public final void schedule() {
        this.bitmap = null;
        this.generation = 0;
        this.timeoutMillis = 0L;
        this.active = false;
    }

    @Override
    public final void cancelTask() {
        this.owner.recycle(this);
    }
}
