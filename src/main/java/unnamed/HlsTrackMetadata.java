/*
 * Holds two nullable strings and a read-only copy of a list as a media metadata entry, with
 * equality, hashing and text built from all three.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadata implements androidx.media3.common.Metadata.Entry {

    public final String primary;

    public final String secondary;

    public final List entries;

    public HlsTrackMetadata(String primary, String secondary, List list) {
        this.primary = primary;
        this.secondary = secondary;
        // The list is copied before wrapping, so later changes to the caller's list don't show
        // here and entries can't be modified; a null list throws NullPointerException.
        this.entries = Collections.unmodifiableList(new ArrayList(list));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && HlsTrackMetadata.class == obj.getClass()) {
            HlsTrackMetadata hlsTrackMetadata = (HlsTrackMetadata) obj;
            // TextUtils.equals treats two null strings as equal.
            if (TextUtils.equals(this.primary, hlsTrackMetadata.primary) && TextUtils.equals(this.secondary, hlsTrackMetadata.secondary) && this.entries.equals(hlsTrackMetadata.entries)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String primary = this.primary;
        // Null strings count as 0, so with both null the hash is just entries.hashCode().
        int hashCode = (primary != null ? primary.hashCode() : 0) * 31;
        String secondary = this.secondary;
        int combined = (hashCode + (secondary != null ? secondary.hashCode() : 0)) * 31;
        return this.entries.hashCode() + combined;
    }

    @Override
    public final String toString() {
        String primary = this.primary;
        // When primary is null only the bare prefix is returned, whatever secondary holds;
        // otherwise a bracketed part with both strings is appended.
        return "HlsTrackMetadataEntry".concat(primary != null ? StringBuilders.finish(new StringBuilder(" [").append(primary).append(", "), this.secondary, "]") : "");
    }
}
