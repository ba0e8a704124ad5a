/*
 * Five visibility modes; ordinal and values() order follow declaration order.
 */
package unnamed;

public enum VisibilityMode {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP
}
