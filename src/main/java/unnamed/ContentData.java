/*
 * Immutable screen state that holds a channel list, the index to focus first and a flag asking for
 * auto-focus. Equality and hashing use all three values. The one-argument constructor defaults to
 * index 0 with auto-focus off.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;

public final class ContentData extends ItemState {

    public final ImmutableList channels;

    public final int initialFocusIndex;

    public final boolean needToAutoFocus;

    public ContentData(ImmutableList channels) {
        this(channels, 0, false);
    }

    public ContentData(ImmutableList channels, int initialFocusIndex, boolean needToAutoFocus) {
        this.channels = channels;
        this.initialFocusIndex = initialFocusIndex;
        this.needToAutoFocus = needToAutoFocus;
    }

    public final ImmutableList getChannels() {
        return this.channels;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Two instances are equal only when channels, index and flag all match; any other type
        // gives false.
        if (object instanceof ContentData) {
            ContentData contentData = (ContentData) object;
            if (Intrinsics.areEqual(this.channels, contentData.channels)) {
                if (this.initialFocusIndex == contentData.initialFocusIndex) {
                    return this.needToAutoFocus == contentData.needToAutoFocus;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.needToAutoFocus) + DataClassHelpers.hashCombine(this.initialFocusIndex, this.channels.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Content(channels=");
        sb.append(this.channels);
        sb.append(", initialFocusIndex=");
        sb.append(this.initialFocusIndex);
        sb.append(", needToAutoFocus=");
        return StringBuilders.appendClosing(sb, this.needToAutoFocus, ")");
    }

    /**
     * Keeps the old focus index but always clears needToAutoFocus. For example, index 3 with the
     * flag true becomes index 3 with the flag false and the new channels.
     */
    public static ContentData withChannels(ContentData contentData, ImmutableList channels) {
        return new ContentData(channels, contentData.initialFocusIndex, false);
    }
}
