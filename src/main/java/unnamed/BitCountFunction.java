/*
 * Function that maps an Integer to the number of its one bits; every kind value takes the same
 * path, so 5 (binary 101) gives 2.
 */
package unnamed;

import java.util.function.Function;

public final class BitCountFunction implements Function {
   public final byte kind;

   public BitCountFunction(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object value) {
      byte kind = this.kind;
      Integer number = (Integer)value;
      switch(kind) {
      default:
         return Integer.valueOf(Integer.bitCount(number));
      }
   }
}
