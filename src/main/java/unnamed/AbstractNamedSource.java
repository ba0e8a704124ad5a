/*
 * A source type whose subclasses must supply a name as a string.
 */
package unnamed;

public abstract class AbstractNamedSource extends SourceBase {
    public abstract String getName();
}
