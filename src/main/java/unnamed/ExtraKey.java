package unnamed;

/**
 * The key type of a ValueStore's map; the store only puts and removes under it.
 */
public interface ExtraKey {
}
