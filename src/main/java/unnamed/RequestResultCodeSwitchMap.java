/*
 * Builds a lookup table that turns RequestResultCode ordinals 0 to 3 into case numbers 1 to 4.
 */
package unnamed;

public abstract class RequestResultCodeSwitchMap {
   public static final int[] $SwitchMap$unnamed$RequestResultCode;

   static {
      // Sized to the enum's constant count; any other ordinal keeps 0, meaning no case.
      int[] mapping = new int[RequestResultCode.values().length];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[3] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$RequestResultCode = mapping;
   }
}
