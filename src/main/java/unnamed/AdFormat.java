/*
 * Enum of ad formats, each carrying the string that getValue returns.
 */
package unnamed;

public enum AdFormat {
    BANNER("banner"),
    NA("NA");

    private final String value;

    AdFormat(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
