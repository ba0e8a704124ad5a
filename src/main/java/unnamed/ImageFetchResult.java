/*
 * Immutable result of an image fetch: the decoded image, whether it was sampled, and the cache
 * level it came from. equals, hashCode and toString cover all three fields.
 */
package unnamed;

public final class ImageFetchResult implements FetchResult {
    public final CacheLevel dataSource;
    public final DecodedImage image;
    public final boolean isSampled;

    public ImageFetchResult(DecodedImage drawable, boolean z, CacheLevel cacheLevel) {
        this.image = drawable;
        this.isSampled = z;
        this.dataSource = cacheLevel;
    }

    public final CacheLevel getDataSource() {
        return this.dataSource;
    }

    public final DecodedImage getImage() {
        return this.image;
    }

    public final boolean isSampled() {
        return this.isSampled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageFetchResult)) {
            return false;
        }
        ImageFetchResult imageFetchResult = (ImageFetchResult) obj;
        // The image is compared with equals, but dataSource is compared with ==, so two results
        // match only when they hold the same CacheLevel instance.
        return this.image.equals(imageFetchResult.image) && this.isSampled == imageFetchResult.isSampled && this.dataSource == imageFetchResult.dataSource;
    }

    public final int hashCode() {
        // The hash is dataSource's hash plus combineHashWithBool(image hash * 31, 31, isSampled).
        // It is built from the same three fields that equals compares, so equal results hash
        // alike.
        return this.dataSource.hashCode() + HashUtils.combineHashWithBool(this.image.hashCode() * 31, 31, this.isSampled);
    }

    public final String toString() {
        return "ImageFetchResult(image=" + this.image + ", isSampled=" + this.isSampled + ", dataSource=" + this.dataSource + ")";
    }
}
