/*
 * Value wrapper whose instances all equal each other regardless of type, index or value, and share
 * the hash of ValueKind.ZERO.
 */
package unnamed;

public final class ZeroValueWrapper extends ValueWrapper {
   public ZeroValueWrapper(ValueType type, int index, Integer value) {
      super(type, index, value);
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ZeroValueWrapper;
   }

   @Override
   public final int hashCode() {
      return ValueKind.ZERO.hashCode();
   }
}
