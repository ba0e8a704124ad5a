/*
 * Function object whose mode picks one of three unrelated operations. Modes 0 and 1 shrink a
 * Bitmap against a limit taken from the payload and, on API 31 and above, return it through
 * asShared. Any other mode unregisters the payload's stream volume receiver and returns the input
 * state unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.media3.exoplayer.StreamVolumeManager$VolumeChangeReceiver;

public final class ResourceTransform implements PlayerVolumeOp {
    public final byte mode;
    public final Object payload;

    public ResourceTransform(Object payload, byte mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object input) {
        byte mode = this.mode;
        Object payload = this.payload;

        switch (mode) {
            case 0: {
                CompositeValue holder = (CompositeValue) payload;
                Bitmap bitmap = (Bitmap) input;
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                SizeConstraint constraint = (SizeConstraint) holder.payload;
                // A new bitmap is made only when the larger side matches the constraint, and each
                // matching side shrinks by one pixel. For an 800-wide, 1000-high bitmap where only
                // the height matches, the result is 800x999.
                if (constraint.matches(Math.max(height, width))) {
                    int newHeight = constraint.matches(height) ? height - 1 : height;
                    bitmap = Bitmap.createScaledBitmap(bitmap, constraint.matches(width) ? width - 1 : width, newHeight, true);
                    // In this mode asShared is applied only to a newly scaled bitmap; an untouched
                    // input is returned as it came.
                    if (Build.VERSION.SDK_INT >= 31) {
                        bitmap = bitmap.asShared();
                    }
                }
                return bitmap;
            }
            case 1: {
                ByteChunk chunk = (ByteChunk) payload;
                Bitmap bitmap = (Bitmap) input;
                int width = bitmap.getWidth();
                int maxSize = chunk.maxSize;
                if (width > maxSize || bitmap.getHeight() > maxSize) {
                    int currentWidth = bitmap.getWidth();
                    int currentHeight = bitmap.getHeight();
                    float limit = maxSize;
                    float scaledWidth = currentWidth;
                    float scaledHeight = currentHeight;
                    // The smaller ratio keeps the aspect ratio while fitting both sides. For
                    // 4000x3000 with maxSize 2000, the scale is 0.5 and the result is 2000x1500.
                    float scale = Math.min(limit / scaledWidth, limit / scaledHeight);
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (scaledWidth * scale), (int) (scaledHeight * scale), true);
                }
                // Unlike mode 0, asShared is applied on API 31 and above even when no scaling
                // happened.
                return Build.VERSION.SDK_INT >= 31 ? bitmap.asShared() : bitmap;
            }
            default: {
                androidx.media3.exoplayer.d volumeManager = (androidx.media3.exoplayer.d) payload;
                PlayerVolumeState state = (PlayerVolumeState) input;
                StreamVolumeManager$VolumeChangeReceiver receiver = volumeManager.e;
                if (receiver != null) {
                    try {
                        volumeManager.a.unregisterReceiver(receiver);
                    } catch (RuntimeException e) {
                        LogUtils.logWarning("Error unregistering stream volume receiver", e);
                    }

                    volumeManager.e = null;
                }

                return state;
            }
        }
    }
}
