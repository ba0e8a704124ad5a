/*
 * Four plain constants with no fields or behaviour: LOADER, SCROLL_UP, INFO_WITH_SCROLL_UP and
 * NONE.
 */
package unnamed;

public enum LoadingMode {
    LOADER,
    SCROLL_UP,
    INFO_WITH_SCROLL_UP,
    NONE;
}
