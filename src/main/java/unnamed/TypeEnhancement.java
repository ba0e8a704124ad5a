package unnamed;

/**
 * Selects Logger3's kind-14 constructor; the constructor does not keep it.
 */
public final class TypeEnhancement {
}
