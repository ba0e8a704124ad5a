package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

/**
 * R8-outlined steps of compiled Compose code. createFocusRequester is the store half of
 * {@code remember { FocusRequester() }}: callers read the slot and call it only when the slot is empty
 * ({@code value == Composer.Empty ? createFocusRequester(composer) : value}).
 */
public final class ComposeInternals {
    private ComposeInternals() {
    }

    public static FocusRequester createFocusRequester(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }

    /** The Kotlin {@code String + String} of a text field's key handler. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
