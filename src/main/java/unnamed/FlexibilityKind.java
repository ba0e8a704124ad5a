/*
 * Enumerates three flexibility kinds; declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum FlexibilityKind {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND;
}
