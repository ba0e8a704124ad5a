/*
 * Serializable value pair of two nullable strings, a source and a bubble name, with null-safe
 * equality and hashing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class VideoSourceInfo implements Serializable {
    private final String sourceFrom;
    private final String bubbleName;

    public VideoSourceInfo(String str, String str2) {
        this.sourceFrom = str;
        this.bubbleName = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof VideoSourceInfo))
            return false;
        VideoSourceInfo videoSourceInfo = (VideoSourceInfo) obj;
        // Intrinsics.areEqual treats two nulls as equal, so instances with both fields null are
        // equal.
        if (Intrinsics.areEqual(this.sourceFrom, videoSourceInfo.sourceFrom)) {
            return Intrinsics.areEqual(this.bubbleName, videoSourceInfo.bubbleName);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.sourceFrom;
        // Null fields count as 0: the first hash times 31 plus the second, so ("a", null) gives
        // 97*31 = 3007.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.bubbleName;
        return iHashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        // The text form is labelled StartVideoSource rather than with the class name.
        return new StringBuilder("StartVideoSource(sourceFrom=").append(this.sourceFrom).append(", bubbleName=").append(this.bubbleName).append(")").toString();
    }
}
