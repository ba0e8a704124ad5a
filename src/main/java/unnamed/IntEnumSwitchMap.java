/*
 * A static table that a switch over the enum reads at map[ordinal] to get a case label from 1 to
 * 20.
 */
package unnamed;

// Lookup table for switches over a 20-value enum, indexed by ordinal.
public abstract class IntEnumSwitchMap {
    /**
     * All 20 slots get a nonzero label, so each ordinal matches some case; a 0 entry would match
     * none.
     */
    public static final int[] map = new int[20];

    static {
        try {
            // Ordinals 0 to 13 map straight to labels 1 to 14.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // From here the labels leave ordinal order: ordinals 14, 15 and 16 get 17, 16 and 15,
            // and ordinals 17, 18 and 19 get 19, 20 and 18; for example, ordinal 16 maps to label
            // 15.
            map[16] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[14] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[19] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[17] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[18] = 20;
        } catch (NoSuchFieldError e) {}
    }
}
