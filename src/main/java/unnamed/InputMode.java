/*
 * Two input modes, each holding the string returned by getValue.
 */
package unnamed;

public enum InputMode {
    KEYBOARD("type"),
    VOICE("voice");

    private final String value;

    InputMode(String str) {
        value = str;
    }

    public String getValue() {
        return value;
    }
}
