/*
 * Fills its table once, at class initialization, sized to SwitchedType's constant count so each
 * ordinal has a slot.
 */
package unnamed;

// Maps the ordinals of SwitchedType to the case labels of a switch over it.
public abstract class SwitchMapHolder2 {
    public static final int[] $SwitchMap$unnamed$SwitchedType;

    static {
        // Slots never assigned below keep Java's default 0, which matches no case label because
        // the labels run from 1 to 18, so such a constant falls to the switch's default branch.
        int[] map = new int[SwitchedType.values().length];
        try {
            // Labels are not in ordinal order: a value with ordinal 2 looks up map[2], which is
            // set to 12 further down, and jumps to case 12.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[12] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[15] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[17] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[11] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[16] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[13] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[14] = 18;
        } catch (NoSuchFieldError e) {}
        // Published only after every entry is set, so readers never see a partly filled table.
        $SwitchMap$unnamed$SwitchedType = map;
    }
}
