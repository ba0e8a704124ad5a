/*
 * Lists three retention levels, in order: runtime, binary and source.
 */
package unnamed;

public enum RetentionScope {
    RUNTIME,
    BINARY,
    SOURCE;

    RetentionScope() {
    }
}
