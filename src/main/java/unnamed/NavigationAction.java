/*
 * Lists the navigation actions, each with the lowercase string returned by getType.
 */
package unnamed;

public enum NavigationAction {
    FORWARD("forward"),
    BACK("back"),
    LONG_TAP("long_tap");


    private final String type;

    /**
     * A handler created once for the whole enum and shared by all callers.
     */
    public static final MultiPurposeHandler Companion = new MultiPurposeHandler((byte) 0);

    NavigationAction(String str) {
        this.type = str;
    }

    public final String getType() {
        return this.type;
    }
}
