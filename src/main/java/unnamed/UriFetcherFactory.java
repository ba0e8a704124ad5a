/*
 * Image fetcher factory whose kind picks one input type. Kinds 0, 4, 5, 7 and 8, and 9 or any
 * other value, accept ImageUri inputs filtered by scheme. Kinds 1, 2, 3 and 6 wrap Bitmap, byte
 * array, ByteBuffer or Drawable inputs unconditionally. A null return means this factory declines
 * the input, and an input of the wrong type fails the cast with ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

public final class UriFetcherFactory implements FetcherFactory {

    // Selects which kind of source this factory handles.
    public final byte kind;

    public UriFetcherFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Fetcher createFetcher(Object obj, RequestOptions options, ImageRequestExecutor executor) {
        switch (this.kind) {
            case 0:
                ImageUri data = (ImageUri) obj;
                Bitmap.Config[] configArr = ConfigDefaults.configs;
                if (Intrinsics.areEqual(data.scheme, "file")) {
                    String segment = CollectionUtils.firstOrNull(EnumSerializers.pathSegments(data));
                    if (Intrinsics.areEqual(segment, "android_asset")) {
                        return new UriFetcher(data, options, (byte) 0);
                    }
                }
                return null;
            case 1:
                Bitmap data2 = (Bitmap) obj;
                // The byte argument, 0 to 3 across these cases, tells ObjectFetcher which type of
                // object it wraps.
                return new ObjectFetcher(data2, options, (byte) 0);
            case 2:
                byte[] data3 = (byte[]) obj;
                return new ObjectFetcher(data3, options, (byte) 1);
            case 3:
                ByteBuffer data4 = (ByteBuffer) obj;
                return new ObjectFetcher(data4, options, (byte) 2);
            case 4:
                ImageUri data5 = (ImageUri) obj;
                if (Intrinsics.areEqual(data5.scheme, "content")) {
                    return new UriFetcher(data5, options, (byte) 1);
                }
                return null;
            case 5:
                ImageUri data6 = (ImageUri) obj;
                if (Intrinsics.areEqual(data6.scheme, "data")) {
                    return new UriFetcher(data6, options, (byte) 2);
                }
                return null;
            case 6:
                Drawable data7 = (Drawable) obj;
                return new ObjectFetcher(data7, options, (byte) 3);
            case 7:
                ImageUri data8 = (ImageUri) obj;
                String str = data8.scheme;
                // Accepts file URIs and URIs with no scheme, as long as a path is present.
                if ((str == null || str.equals("file")) && data8.path != null) {
                    Bitmap.Config[] configArr2 = ConfigDefaults.configs;
                    if (Intrinsics.areEqual(data8.scheme, "file")) {
                        String segment2 = CollectionUtils.firstOrNull(EnumSerializers.pathSegments(data8));
                        // Asset URIs are left to kind 0, so kinds 0 and 7 never both accept the
                        // same file URI.
                        if (Intrinsics.areEqual(segment2, "android_asset")) {
                            return null;
                        }
                    }
                    return new UriFetcher(data8, options, (byte) 3);
                }
                return null;
            case 8:
                ImageUri data9 = (ImageUri) obj;
                // The scheme must equal "jar:file" exactly.
                if (Intrinsics.areEqual(data9.scheme, "jar:file")) {
                    return new UriFetcher(data9, options, (byte) 4);
                }
                return null;
            default:
                ImageUri data10 = (ImageUri) obj;
                // Kind 9 and any unlisted kind accept only android.resource URIs.
                if (Intrinsics.areEqual(data10.scheme, "android.resource")) {
                    return new UriFetcher(data10, options, (byte) 5);
                }
                return null;
        }
    }
}
