/*
 * Configures an ImageDecoder once the image header is known. It picks a target size from the
 * decode options and records in the shared flag whether the image shrinks. It then applies the
 * partial-image listener, allocator, memory policy, colour space and premultiplication settings
 * from the same options.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final BitmapDecoder bitmapDecoder;
    public final BooleanRef downsampled;

    public HeaderDecodedListener(BitmapDecoder bitmapDecoder, BooleanRef booleanRef) {
        this.bitmapDecoder = bitmapDecoder;
        this.downsampled = booleanRef;
    }

    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        Size size = imageInfo.getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        DecodeOptions decodeOptions = this.bitmapDecoder.handler;
        long jClampRange = ResourceUtils.clampRange(width, height, decodeOptions.size, decodeOptions.scaleSpec, (Size2D) AndroidUtils.lookupValueOrDefault(decodeOptions, SizeKeys.DEFAULT_SIZE));
        // clampRange packs two ints into a long, with the target width in the high 32 bits and the
        // target height in the low 32. For example, 0x00000064000000C8 unpacks to 100 by 200.
        int i = (int) (jClampRange >> 32);
        int i2 = (int) (jClampRange & 4294967295L);
        // Scaling is skipped for non-positive sizes or when the target equals the source, and the
        // downsampled flag is then left unchanged.
        if (width > 0 && height > 0 && (width != i || height != i2)) {
            double scale = ResourceUtils.computeScale(width, height, i, i2, decodeOptions.scaleSpec);
            boolean z2 = scale < 1.0;
            this.downsampled.element = z2;
            // The target size is set when shrinking, or for the EXACT scale type even when
            // enlarging. For example, 400x300 at scale 0.5 becomes 200x150.
            if (z2 || decodeOptions.scaleType == ScaleType.EXACT) {
                imageDecoder.setTargetSize(EnumEntriesFactory.roundToInt(width * scale), EnumEntriesFactory.roundToInt(scale * height));
            }
        }
        imageDecoder.setOnPartialImageListener(new PartialImageListener());
        // One of two allocator constants is chosen depending on whether the allocation option is a
        // hardware allocation.
        imageDecoder.setAllocator(HeadersUtils.isHardwareAllocation(DecodeKeys.getAllocation(decodeOptions)) ? 3 : 1);
        imageDecoder.setMemorySizePolicy(!((Boolean) AndroidUtils.lookupValueOrDefault(decodeOptions, DecodeKeys.LOW_MEMORY)).booleanValue() ? 1 : 0);
        // The colour-space option is looked up twice, and the target is set only when it is
        // non-null, leaving the decoder's default otherwise.
        if (((ColorSpace) AndroidUtils.lookupValueOrDefault(decodeOptions, DecodeKeys.COLOR_SPACE)) != null) {
            imageDecoder.setTargetColorSpace((ColorSpace) AndroidUtils.lookupValueOrDefault(decodeOptions, DecodeKeys.COLOR_SPACE));
        }
        imageDecoder.setUnpremultipliedRequired(!((Boolean) AndroidUtils.lookupValueOrDefault(decodeOptions, DecodeKeys.UNPREMULTIPLIED)).booleanValue());
    }
}
