/*
 * Keeps one process-wide canFocus value for FocusProperties callers: setCanFocus stores it in a
 * static field and getCanFocus returns it, so every instance shares it.
 */
package unnamed;

import androidx.compose.ui.focus.FocusProperties;

public final class CanFocusHolder implements FocusProperties {
    public static Boolean canFocus;
    public static final CanFocusHolder INSTANCE = new CanFocusHolder();

    @Override
    public final void setCanFocus(boolean value) {
        canFocus = Boolean.valueOf(value);
    }

    @Override
    public final boolean getCanFocus() {
        Boolean bool = canFocus;
        if (bool != null) {
            return bool.booleanValue();
        }
        // Null means it was never set.
        throw new IllegalStateException("canFocus is read before it is written");
    }
}
