/*
 * Three variance kinds whose ordinals follow declaration order: INVARIANT 0, IN 1, OUT 2.
 */
package unnamed;

public enum Variance {
    INVARIANT,
    IN,
    OUT
}
