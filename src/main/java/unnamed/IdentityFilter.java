/*
 * Pass-through data filter: apply returns the same chunk it receives.
 */
package unnamed;

public final class IdentityFilter implements DataFilter {
    @Override
    public final DataChunk apply(DataChunk data) {
        return data;
    }
}
