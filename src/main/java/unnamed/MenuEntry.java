/*
 * Builds a menu-area analytics event whose first three fields come from a fixed table chosen by a
 * kind byte, with the caller's value as the fourth field and flags 5.
 */
package unnamed;

public final class MenuEntry extends AnalyticsEvent2 {
    public MenuEntry(byte b, String value) {
        // eventFields is called three times and builds a new array on each call; kind 4 yields
        // "menu", "sidebar", "detyam", followed by value.
        super(eventFields(b)[0], eventFields(b)[1], eventFields(b)[2], value, (byte) 5);
    }

    // The first three event fields for each menu entry kind.
    private static String[] eventFields(byte b) {
        // Byte 0, bytes 15 and above, and all negative bytes fall to the default "kategorii"
        // entry; kinds 9 and 10 leave the third field null, and kinds 3 and 7 produce identical
        // arrays.
        switch (b) {
            case 1:
                return new String[]{"menu", "sidebar", "otklyuchit_reklamu"};
            case 2:
                return new String[]{"menu", "", "istoriya_prosmotra"};
            case 3:
                return new String[]{"menu", "sidebar", ""};
            case 4:
                return new String[]{"menu", "sidebar", "detyam"};
            case 5:
                return new String[]{"menu", "", "ponravilos"};
            case 6:
                return new String[]{"menu", "sidebar", "kino_i_serialy"};
            case 7:
                return new String[]{"menu", "sidebar", ""};
            case 8:
                return new String[]{"menu", "", "playlist"};
            case 9:
                return new String[]{"profile", "", null};
            case 10:
                return new String[]{"search", "poisk", null};
            case 11:
                return new String[]{"menu", "sidebar", "sport"};
            case 12:
                return new String[]{"menu", "", "podpiski"};
            case 13:
                return new String[]{"menu", "sidebar", "tv_kanaly"};
            case 14:
                return new String[]{"menu", "", "smotret_pozzhe"};
            default:
                return new String[]{"menu", "sidebar", "kategorii"};
        }
    }
}
