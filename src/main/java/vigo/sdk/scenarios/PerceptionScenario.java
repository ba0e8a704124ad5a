/*
 * Lists five perception scenarios and maps each to its wire code, from "p0" for PERCEPTION_1 up to
 * "p4" for PERCEPTION_5. VigoConfig uses these codes as JSON keys and as suffixes of the stored
 * last-perception keys.
 */
package vigo.sdk.scenarios;

import java.security.InvalidParameterException;

public enum PerceptionScenario {
    PERCEPTION_1,
    PERCEPTION_2,
    PERCEPTION_3,
    PERCEPTION_4,
    PERCEPTION_5;

    /**
     * Unknown codes throw InvalidParameterException; a null string throws NullPointerException
     * from the switch.
     */
    public static PerceptionScenario fromString(String string) {
        switch (string) {
            case "p0": return PERCEPTION_1;
            case "p1": return PERCEPTION_2;
            case "p2": return PERCEPTION_3;
            case "p3": return PERCEPTION_4;
            case "p4": return PERCEPTION_5;
            default: throw new InvalidParameterException("Perception scenario not allowed :" + string);
        }
    }

    public String asString() {
        switch (this) {
            case PERCEPTION_1: return "p0";
            case PERCEPTION_2: return "p1";
            case PERCEPTION_3: return "p2";
            case PERCEPTION_4: return "p3";
            case PERCEPTION_5: return "p4";
            default: throw new RuntimeException("Invalid perception scenario");
        }
    }
}
