package unnamed;

/**
 * Supplies a source value on demand.
 */
public interface SourceProvider {
    g25 getSource();
}
