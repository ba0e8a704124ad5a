/*
 * Each of the two static methods builds a new FocusRequester on every call. Nothing is pooled or
 * cached, and INSTANCE holds no state.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;

public final class ObjectPoolFactory {
    public static final ObjectPoolFactory INSTANCE = new ObjectPoolFactory();

    public static FocusRequester create() {
        return new FocusRequester();
    }

    public static FocusRequester createFresh() {
        return new FocusRequester();
    }
}
