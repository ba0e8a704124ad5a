/*
 * Immutable media3 metadata entry recording the byte offset and size of a photo and of a video,
 * plus the photo presentation timestamp in microseconds. It offers value equality over all five
 * longs, a matching hash and a readable text form. Values are stored unchecked, so zero or
 * negative positions are kept as given.
 */
package unnamed;

public final class MotionPhotoInfo implements androidx.media3.common.Metadata.Entry {
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoInfo(
            long photoStartPosition,
            long photoSize,
            long photoPresentationTimestampUs,
            long videoStartPosition,
            long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs the exact class, not a subclass, and all five fields equal; null returns false.
        if (obj != null && MotionPhotoInfo.class == obj.getClass()) {
            MotionPhotoInfo motionPhotoInfo = (MotionPhotoInfo) obj;
            return this.photoStartPosition == motionPhotoInfo.photoStartPosition && this.photoSize == motionPhotoInfo.photoSize && this.photoPresentationTimestampUs == motionPhotoInfo.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoInfo.videoStartPosition && this.videoSize == motionPhotoInfo.videoSize;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from 527 and folds in each field's hash, multiplying by 31 at every step; with
        // all fields zero the result is 527 times 31 to the fourth, 486695567, still within int
        // range.
        return Long.hashCode(this.videoSize) + ((Long.hashCode(this.videoStartPosition) + ((Long.hashCode(this.photoPresentationTimestampUs) + ((Long.hashCode(this.photoSize) + ((Long.hashCode(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Text lists every field by name in declaration order.
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition=" + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }
}
