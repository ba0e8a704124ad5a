package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Which of a view's two images is shown: the active (focused) one or the passive one
 * (written from its callers, DoubleStateCachedImageView and PromoView).
 */
public enum DisplayState {
    ACTIVE,
    PASSIVE;

    public static final EnumEntries<DisplayState> entries = EnumEntriesKt.enumEntries(values());

    public final boolean isActive() {
        return this == ACTIVE;
    }
}
