package unnamed;

/**
 * Implementations decide whether two session providers count as the same.
 */
public interface ItemEquivalence {
    boolean areEquivalent(SessionProvider sessionProvider, SessionProvider sessionProvider2);
}
