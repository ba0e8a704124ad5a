package unnamed;

/**
 * Result of a video reactions request, such as ErrorResult5.
 */
public abstract class ReactionsResult {
}
