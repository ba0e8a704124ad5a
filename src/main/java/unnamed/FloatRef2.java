/*
 * Mutable serializable box for one long, which toString prints in decimal.
 */
package unnamed;

import java.io.Serializable;

public final class FloatRef2 implements Serializable {
   public long element;

   public String toString() {
      return String.valueOf(this.element);
   }
}
