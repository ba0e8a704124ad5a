package unnamed;

import java.util.List;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The TV profile screen's buttons, in screen order (UiHelpers2.dispatchByTabType switches on the ordinal:
 * paid subscriptions, promocodes, safe mode, info/terms, logout). ProfileViewModel stores the focused one by name.
 */
public enum FocusedButtonType {
    PAID_SUBSCRIPTIONS,
    PROMOCODES,
    SAFE_MODE,
    TERMS_OF_USE,
    LOGOUT;

    private static final EnumEntries<FocusedButtonType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static List<FocusedButtonType> all() {
        return ENTRIES;
    }
}
