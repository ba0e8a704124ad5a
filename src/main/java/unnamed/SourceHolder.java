/*
 * Holds one ClassMapping; a null source throws NullPointerException in the constructor.
 */
package unnamed;

public final class SourceHolder implements DeclarationRef, SourceMarker {
    public final ClassMapping source;

    public SourceHolder(ClassMapping source) {
        source.getClass();
        this.source = source;
    }
}
