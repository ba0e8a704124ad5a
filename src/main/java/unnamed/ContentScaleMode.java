/*
 * A two-value enum, FILL and FIT, with no fields or behavior.
 */
package unnamed;

public enum ContentScaleMode {
    FILL,
    FIT;

    ContentScaleMode() {}
}
