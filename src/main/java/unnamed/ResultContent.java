package unnamed;

/**
 * The type its implementations are handed around as; they add only their own fields.
 */
public interface ResultContent {
}
