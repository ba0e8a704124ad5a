/*
 * Splits a byte array into fixed-size chunks held in Bundles, exposes them through a
 * BundleListBinder, and joins them back together on the receiving side. The constructor builds the
 * chunk list, and writeToBundle puts the binder under PackedBundle.FIELD_TWO. readFromBundle reads
 * that same key, fetches the bundles and joins them, returning null on a failed fetch or a
 * malformed chunk.
 */
package unnamed;

import androidx.media3.common.util.Util;

import android.os.Bundle;
import android.os.IBinder;

import java.util.Arrays;

public final class ChunkedByteArray {
    public static final int chunkSize = BinderLimits.MAX_CHUNK_SIZE;
    public final BundleListBinder retriever;

    public ChunkedByteArray(byte[] bytes) {
        final VarargsArrayBuilder builder = ImmutableListFactory.builder();
        Bundle bundle;
        final int length = bytes.length;
        final int chunk = ChunkedByteArray.chunkSize;
        // The chunk count rounds up, so a length of two and a half chunks yields three bundles
        // with a half-size last one; an empty array yields no bundles.
        final int count = Util.ceilDivide(length, chunk);
        for (int k = 0; k < count; ++k) {
            bundle = new Bundle();
            final int offset = k * chunk;
            bundle.putByteArray("bytes", Arrays.copyOfRange(bytes, offset, Math.min(offset + chunk, bytes.length)));
            builder.add(bundle);
        }
        this.retriever = new BundleListBinder(builder.build());
    }

    public static void writeToBundle(final ChunkedByteArray c, final Bundle bundle) {
        // getClass() acts as a null check and throws NullPointerException for a null argument.
        c.getClass();
        bundle.putBinder(PackedBundle.FIELD_TWO, c.retriever);
    }

    public static byte[] readFromBundle(final Bundle bundle) {
        final IBinder binder = bundle.getBinder(PackedBundle.FIELD_TWO);
        if (binder == null) {
            return null;
        }
        final ImmutableListFactory bundles;
        try {
            bundles = BundleListBinder.fetchBundles(binder);
        } catch (final RuntimeException ex) {
            AttributeUtils.warn("Failed to read byte array from bundle list retriever", ex);
            return null;
        }
        if (bundles.isEmpty()) {
            return Util.EMPTY_BYTE_ARRAY;
        }
        // The last chunk may be shorter; all others must be full-sized
        final byte[] byteArray = ((Bundle) CoroutineFailure.last(bundles)).getByteArray("bytes");
        if (byteArray == null) {
            return null;
        }
        // Total length is the last chunk's length plus n full chunks. Example: 3 bundles with a
        // 100-byte last chunk give length 100 + 2 * chunkSize, and the last chunk is copied at
        // offset 2 * chunkSize.
        final int n = bundles.size() - 1;
        final int b = ChunkedByteArray.chunkSize;
        final byte[] array = new byte[byteArray.length + n * b];
        System.arraycopy(byteArray, 0, array, n * b, byteArray.length);
        for (int j = 0; j < n; ++j) {
            final byte[] byteArray2 = ((Bundle) bundles.get(j)).getByteArray("bytes");
            if (byteArray2 == null || byteArray2.length != b) {
                return null;
            }
            System.arraycopy(byteArray2, 0, array, j * b, b);
        }
        return array;
    }
}
