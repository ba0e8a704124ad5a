/*
 * Returns a fixed value as a Long and ignores its argument; the constructor keeps only the low 16
 * bits, so 70000 becomes 4464.
 */
package unnamed;

public final class ShortToLongFunction implements OneArgFunction {

 public final short value;

 @Override
 public final Object invoke(Object obj) {
  return (long) this.value;
 }

 public ShortToLongFunction(long value) {
  this.value = (short)value;
 }
}
