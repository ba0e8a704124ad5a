/*
 * Turns a Display's flag bitmask into readable flag names, one name for each set bit.
 */
package com.misavel.prevention;

import android.view.Display;

import java.util.ArrayList;
import java.util.List;

public final class DisplayFlags {
    public static final DisplayFlags INSTANCE = new DisplayFlags();

    /**
     * Expects a single-bit value; a combined mask or an unlisted bit yields "FLAG_UNKNOWN".
     */
    public final String getFlagName(int flag) {
        switch (flag) {
            case 1:
                return "FLAG_SUPPORTS_PROTECTED_BUFFERS";
            case 2:
                return "FLAG_SECURE";
            case 4:
                return "FLAG_PRIVATE";
            case 8:
                return "FLAG_PRESENTATION";
            case 16:
                return "FLAG_ROUND";
            case 32:
                return "FLAG_CAN_SHOW_WITH_INSECURE_KEYGUARD";
            case 64:
                return "FLAG_SHOULD_SHOW_SYSTEM_DECORATIONS";
            case 128:
                return "FLAG_TRUSTED";
            case 1073741824:
                return "FLAG_SCALING_DISABLED";
            default:
                return "FLAG_UNKNOWN";
        }
    }

    public final List getFlagNames(Display display) {
        ArrayList flags = new ArrayList();
        int flagsBits = display.getFlags();
        // Tests all 32 bits from lowest to highest. A mask of 3 yields
        // FLAG_SUPPORTS_PROTECTED_BUFFERS, then FLAG_SECURE, and each unlisted set bit adds its
        // own "FLAG_UNKNOWN" entry. For bit 31, 1 << 31 is negative, but the AND test still works.
        for (int bit = 0; bit < 32; bit++) {
            int flag = 1 << bit;
            if ((flagsBits & flag) != 0) {
                flags.add(getFlagName(flag));
            }
        }
        return flags;
    }
}
