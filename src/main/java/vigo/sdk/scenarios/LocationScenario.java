/*
 * Lists five location scenarios and maps each to its wire code, from "l_p0" for LOCATION_1 up to
 * "l_p4" for LOCATION_5. VigoConfig uses these codes as JSON keys and as suffixes of the stored
 * counter keys.
 */
package vigo.sdk.scenarios;

import java.security.InvalidParameterException;

public enum LocationScenario {
    LOCATION_1,
    LOCATION_2,
    LOCATION_3,
    LOCATION_4,
    LOCATION_5;

    /**
     * Unknown codes throw InvalidParameterException; a null string throws NullPointerException
     * from the switch.
     */
    public static LocationScenario fromString(String string) {
        switch (string) {
            case "l_p0": return LOCATION_1;
            case "l_p1": return LOCATION_2;
            case "l_p2": return LOCATION_3;
            case "l_p3": return LOCATION_4;
            case "l_p4": return LOCATION_5;
            default: throw new InvalidParameterException("Location scenario not allowed :" + string);
        }
    }

    public String asString() {
        switch (this) {
            case LOCATION_1: return "l_p0";
            case LOCATION_2: return "l_p1";
            case LOCATION_3: return "l_p2";
            case LOCATION_4: return "l_p3";
            case LOCATION_5: return "l_p4";
            default: throw new RuntimeException("Invalid location scenario");
        }
    }
}
