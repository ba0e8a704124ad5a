package unnamed;

/**
 * Base of AbstractNamedSource, which declares getName() itself.
 */
public abstract class SourceBase {
}
