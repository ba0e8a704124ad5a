/*
 * Stateless v01 singleton that always reports the fixed name "Ad50Sec1".
 */
package unnamed;

public final class Ad50Sec1Provider implements v01 {
   public static final Ad50Sec1Provider INSTANCE = new Ad50Sec1Provider();

   @Override
   public final String getName() {
      return "Ad50Sec1";
   }
}
