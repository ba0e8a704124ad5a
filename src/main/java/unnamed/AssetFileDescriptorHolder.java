/*
 * Wraps one AssetFileDescriptor as an EnumSerializers subtype, fixed at construction.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

public final class AssetFileDescriptorHolder extends EnumSerializers {
    public final AssetFileDescriptor assetFileDescriptor;

    public AssetFileDescriptorHolder(AssetFileDescriptor assetFileDescriptor) {
      this.assetFileDescriptor = assetFileDescriptor;
    }
}
