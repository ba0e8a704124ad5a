/*
 * Playlist entry that passes all its segment fields to PlaylistEntry and adds two flags of its
 * own: whether it is encrypted and whether it is the default.
 */
package unnamed;

import androidx.media3.common.DrmInitData;

public final class DrmSegmentInfo extends PlaylistEntry {
    public final boolean isDefault;
    public final boolean isEncrypted;

    public DrmSegmentInfo(String baseUri, PlaylistSegment segmentBase, long j, int i, long j2, DrmInitData drmInitData, String relativeKeyUri, String hexInitializationVector, long j3, long j4, boolean z, boolean z2, boolean z3) {
        // Of the three trailing booleans, the first goes to the superclass, the second becomes
        // isEncrypted and the third isDefault.
        super(baseUri, segmentBase, j, i, j2, drmInitData, relativeKeyUri, hexInitializationVector, j3, j4, z);
        this.isEncrypted = z2;
        this.isDefault = z3;
    }
}
