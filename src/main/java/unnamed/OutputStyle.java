/*
 * Selects among pretty, debug and no output.
 */
package unnamed;

public enum OutputStyle {
    PRETTY,
    DEBUG,
    NONE
}
