package unnamed;

import java.util.HashMap;

/**
 * The channel card's last focused part per channel id (written from ProjectInfoView, which resolves
 * one instance through Koin, stores a FocusTarget under the channel id whenever a part takes focus
 * and reads it back in requestInitialFocus and disableOtherFocusables).
 */
public final class FocusCache {
    public final HashMap<String, FocusTarget> targets = new HashMap<>();
}
