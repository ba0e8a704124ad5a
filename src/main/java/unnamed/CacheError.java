package unnamed;

/**
 * Outcome of a baseline profile install, each case with its human-readable message.
 */
public interface CacheError {
    String getMessage();
}
