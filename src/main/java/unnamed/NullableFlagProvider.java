/*
 * Supplies a boxed Boolean flag, so callers must handle null.
 */
package unnamed;

public interface NullableFlagProvider {
    Boolean getFlag();
}
