/*
 * Key subclass whose instances all equal one another whatever their type or spans. Every instance
 * hashes to the hash of KeyConstants.ZERO, which keeps hashing consistent with that equality.
 */
package unnamed;

public final class ZeroKey extends KeyBase {

    public ZeroKey(KeyType keyType, int columnSpan, Integer rowSpan){
        super(keyType, columnSpan, rowSpan);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ZeroKey) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return KeyConstants.ZERO.hashCode();
    }
}
