/*
 * Builds, once, the table that a switch over ModeKind reads by ordinal to find its case label.
 */
package unnamed;

// Lookup table for switches over ModeKind, indexed by ordinal.
public abstract class ModeKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$ModeKind;

    static {
        int[] is = new int[ModeKind.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // The labels follow a different order than the ordinals: ordinal 1 gets label 4, while
            // ordinals 2 and 3 get labels 2 and 3.
            is[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ModeKind = is;
    }
}
