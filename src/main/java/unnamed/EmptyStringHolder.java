/*
 * Holds one shared fx7 built from tbg.STRING, given twice, and an empty string.
 */
package unnamed;

public abstract class EmptyStringHolder {

    public static final fx7 EMPTY_STRING;

    static {
        hbg stringValue = tbg.STRING;
        EMPTY_STRING = new fx7(stringValue, stringValue, "");
    }
}
