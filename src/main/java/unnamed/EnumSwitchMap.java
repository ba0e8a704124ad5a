/*
 * Builds tables from enum ordinal to switch case number for ModeKind and OptionKind, filled once
 * during class initialization. Each array is sized to its enum's constant count. Slots left unset
 * stay 0, which no case number uses, so those constants fall to a default branch.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$ModeKind;

    static {
        int[] modeMap = new int[ModeKind.values().length];
        try {
            // Only ordinal 1 gets case 1, so ModeKind needs at least two constants; otherwise the
            // index error is not caught and initialization fails.
            modeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ModeKind = modeMap;
        int[] optionMap = new int[OptionKind.values().length];
        try {
            // Ordinals 0 to 7 map to cases 1 to 8, e.g. ordinal 3 gives case 4, so OptionKind
            // needs eight constants.
            optionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            optionMap[7] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
