/*
 * ValueWrapper subtype with constructors for event metadata or for any object.
 */
package unnamed;

public final class SourceWrapper extends ValueWrapper {
    public SourceWrapper(EventMetadata f) {
        super(f);
    }

    public SourceWrapper(Object element) {
        super(element);
    }
}
