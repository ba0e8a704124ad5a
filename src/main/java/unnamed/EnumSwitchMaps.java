/*
 * Builds lookup tables, once at class load, that turn an enum constant's position into a 1-based
 * case number so switches elsewhere can branch on small ints: position 0 maps to 1, position 1 to
 * 2, and so on, while unlisted positions stay 0. Seven tables are filled in the static
 * initializer, but only two are published through the public fields; the rest stay local to the
 * initializer.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    /**
     * Receives the table sized by StateKind's constant count, holding 1, 2 and 3 at positions 0 to
     * 2.
     */
    public static final int[] $SwitchMap$unnamed$ListKind;
    public static final int[] $SwitchMap$unnamed$ZoneKind;

    static {
        // Each table's length comes from values(), so an enum with fewer constants than the
        // highest index written makes the store throw ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError handlers do not catch and which fails class initialization.
        int[] listKindMap = new int[ListKind.values().length];
        try {
            listKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            listKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            listKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] entryKindMap = new int[EntryKind.values().length];
        try {
            entryKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entryKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            entryKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // EntryKind needs at least four constants for this store to succeed.
            entryKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] stateKindMap = new int[StateKind.values().length];
        try {
            stateKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ListKind = stateKindMap;
        int[] zoneKindMap = new int[ZoneKind.values().length];
        try {
            zoneKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            zoneKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            zoneKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ZoneKind = zoneKindMap;
        int[] eventKindMap = new int[EventKind.values().length];
        try {
            eventKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] formatKindMap = new int[FormatKind.values().length];
        try {
            formatKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            formatKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            formatKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] keyKindMap = new int[KeyKind.values().length];
        try {
            keyKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            keyKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            keyKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
