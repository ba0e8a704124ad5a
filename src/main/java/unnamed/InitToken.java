package unnamed;

/**
 * Selects SearchParams2's kind-13 constructor; it carries nothing.
 */
public final class InitToken {
}
