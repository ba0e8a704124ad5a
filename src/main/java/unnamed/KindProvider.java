package unnamed;

/**
 * Gives the kind name of an item.
 */
public interface KindProvider {
    String getKind();
}
