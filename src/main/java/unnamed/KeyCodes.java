/*
 * Precomputes, as static constants, the packed key values that a text field's key handling
 * compares against, one per platform key code, and adds an equality test for two packed values.
 * Every constant and every live event value goes through the same packing, so they can be compared
 * directly.
 */
package unnamed;

import android.view.KeyEvent;

/**
 * The keys the text field's key mapping looks up, as packed key values (the platform key code
 * in the upper 32 bits, as {@link NativeKeys#toKey(int)} packs them).
 */
public final class KeyCodes {
    /**
     * Each constant is computed once, when the class loads. Each goes through NativeKeys.toKey,
     * which is also what KeyEventUtils.getKey applies to a live event's key code, so the two
     * compare equal for the same key.
     */
    public static final long A = NativeKeys.toKey(KeyEvent.KEYCODE_A);
    public static final long C = NativeKeys.toKey(KeyEvent.KEYCODE_C);
    public static final long H = NativeKeys.toKey(KeyEvent.KEYCODE_H);
    public static final long V = NativeKeys.toKey(KeyEvent.KEYCODE_V);
    public static final long X = NativeKeys.toKey(KeyEvent.KEYCODE_X);
    public static final long Y = NativeKeys.toKey(KeyEvent.KEYCODE_Y);
    public static final long Z = NativeKeys.toKey(KeyEvent.KEYCODE_Z);
    public static final long BACKSLASH = NativeKeys.toKey(KeyEvent.KEYCODE_BACKSLASH);
    public static final long DIRECTION_LEFT = NativeKeys.toKey(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long DIRECTION_RIGHT = NativeKeys.toKey(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long DIRECTION_UP = NativeKeys.toKey(KeyEvent.KEYCODE_DPAD_UP);
    public static final long DIRECTION_DOWN = NativeKeys.toKey(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long DIRECTION_CENTER = NativeKeys.toKey(KeyEvent.KEYCODE_DPAD_CENTER);
    public static final long PAGE_UP = NativeKeys.toKey(KeyEvent.KEYCODE_PAGE_UP);
    public static final long PAGE_DOWN = NativeKeys.toKey(KeyEvent.KEYCODE_PAGE_DOWN);
    public static final long MOVE_HOME = NativeKeys.toKey(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long MOVE_END = NativeKeys.toKey(KeyEvent.KEYCODE_MOVE_END);
    public static final long INSERT = NativeKeys.toKey(KeyEvent.KEYCODE_INSERT);
    public static final long ENTER = NativeKeys.toKey(KeyEvent.KEYCODE_ENTER);
    /**
     * ENTER and NUMPAD_ENTER are separate platform codes, so a check meant for either key has to
     * test both constants.
     */
    public static final long NUMPAD_ENTER = NativeKeys.toKey(KeyEvent.KEYCODE_NUMPAD_ENTER);
    /**
     * Android's KEYCODE_DEL is the key that erases backwards, so it backs BACKSPACE, while
     * KEYCODE_FORWARD_DEL backs DELETE.
     */
    public static final long BACKSPACE = NativeKeys.toKey(KeyEvent.KEYCODE_DEL);
    public static final long DELETE = NativeKeys.toKey(KeyEvent.KEYCODE_FORWARD_DEL);
    public static final long PASTE = NativeKeys.toKey(KeyEvent.KEYCODE_PASTE);
    public static final long CUT = NativeKeys.toKey(KeyEvent.KEYCODE_CUT);
    public static final long COPY = NativeKeys.toKey(KeyEvent.KEYCODE_COPY);
    public static final long TAB = NativeKeys.toKey(KeyEvent.KEYCODE_TAB);

    private KeyCodes() {
    }

    /**
     * Plain long equality. Both arguments must be packed the same way, as by NativeKeys.toKey, or
     * equal keys will not match.
     */
    public static boolean matches(long key, long other) {
        return key == other;
    }
}
