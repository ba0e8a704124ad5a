// The source-marker interface SourceHolder implements; written from SourceHolder.
package unnamed;

public interface SourceMarker {
}
