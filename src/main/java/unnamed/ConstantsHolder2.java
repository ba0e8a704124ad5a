/*
 * Fills one ConfigMap at class load with a ConfigBuilderAction and publishes it as
 * DEFAULT_SETTINGS.
 */
package unnamed;

public abstract class ConstantsHolder2 {
   public static final ConfigMap DEFAULT_SETTINGS;

   static {
      ConfigBuilderAction builder = new ConfigBuilderAction((byte)25);
      ConfigMap settings = new ConfigMap();
      builder.invoke(settings);
      DEFAULT_SETTINGS = settings;
   }
}
