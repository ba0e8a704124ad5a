/*
 * Builds a table indexed by Mode position in which index 4 maps to 1 and every other index maps to
 * 0.
 */
package unnamed;

public abstract class ModeSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$Mode;

    static {
        int[] is = new int[Mode.values().length];
        try {
            is[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Mode = is;
    }
}
