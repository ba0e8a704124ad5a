/*
 * Keeps one shared default instance, registered with gdh.e when the class loads. h answers
 * numbered requests by returning a marker byte, a ceh descriptor, a new instance, a zmg wrapper or
 * that default.
 */
package unnamed;

public final class ConfigMessage3 extends gdh {
   private static final ConfigMessage3 DEFAULT_INSTANCE;
   private int bitField;
   private int value;

   static {
      ConfigMessage3 instance = new ConfigMessage3();
      DEFAULT_INSTANCE = instance;
      gdh.e(ConfigMessage3.class, instance);
   }

   @Override
   public final Object h(int method, gdh other) {
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         return new ceh(DEFAULT_INSTANCE, "", new Object[]{"", "", dah.D});
      case 3:
         return new ConfigMessage3();
      case 4:
         return new zmg(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }
}
