/*
 * Describes a successful image load. It holds the image and the request, the cache level the image
 * came from, the memory and disk cache keys, and two flags. equals, hashCode and toString all
 * cover the same seven fields, so two results are equal exactly when all seven match.
 */
package unnamed;
import coil3.request.ImageRequest;

public final class SuccessResult implements ImageResult {
   public final ImageData image;
   public final ImageRequest request;
   public final CacheLevel dataSource;
   public final CacheKey memoryCacheKey;
   public final String diskCacheKey;
   public final boolean isSampled;
   public final boolean isPlaceholderCached;

   public SuccessResult(ImageData image, ImageRequest request, CacheLevel dataSource, CacheKey memoryCacheKey, String diskCacheKey, boolean isSampled, boolean isPlaceholderCached) {
      this.image = image;
      this.request = request;
      this.dataSource = dataSource;
      this.memoryCacheKey = memoryCacheKey;
      this.diskCacheKey = diskCacheKey;
      this.isSampled = isSampled;
      this.isPlaceholderCached = isPlaceholderCached;
   }

   @Override
   public ImageData getImage() {
      return this.image;
   }

   @Override
   public ImageRequest getRequest() {
      return this.request;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SuccessResult) {
            SuccessResult that = (SuccessResult)other;
            // dataSource is compared by reference and the other objects through
            // EqualityUtils.areEqual, which is null-aware for the two cache keys.
            if (EqualityUtils.areEqual(this.image, that.image) && EqualityUtils.areEqual(this.request, that.request) && this.dataSource == that.dataSource && EqualityUtils.areEqual(this.memoryCacheKey, that.memoryCacheKey) && EqualityUtils.areEqual(this.diskCacheKey, that.diskCacheKey) && this.isSampled == that.isSampled && this.isPlaceholderCached == that.isPlaceholderCached) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // image, request and dataSource are dereferenced here, so they must be non-null whenever a
      // result is hashed.
      int result = (this.image.hashCode() * 31 + this.request.hashCode()) * 31 + this.dataSource.hashCode();
      CacheKey memoryKey = this.memoryCacheKey;
      int memoryKeyHash;
      if (memoryKey == null) {
         memoryKeyHash = 0;
      } else {
         memoryKeyHash = memoryKey.hashCode();
      }

      int diskKeyHash = 0;
      String diskKey = this.diskCacheKey;
      if (diskKey != null) {
         diskKeyHash = diskKey.hashCode();
      }

      // A null memory key or disk key contributes 0 to the hash instead of failing.
      return HashUtils.hashWithBoolean(((result * 31 + memoryKeyHash) * 31 + diskKeyHash) * 31, 31, this.isSampled) + Boolean.hashCode(this.isPlaceholderCached);
   }

   @Override
   public String toString() {
      return "SuccessResult(image=" + this.image + ", request=" + this.request + ", dataSource=" + this.dataSource + ", memoryCacheKey=" + this.memoryCacheKey + ", diskCacheKey=" + this.diskCacheKey + ", isSampled=" + this.isSampled + ", isPlaceholderCached=" + this.isPlaceholderCached + ')';
   }
}
