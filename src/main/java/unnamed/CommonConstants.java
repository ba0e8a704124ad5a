/*
 * Holds one shared FlagState constant created with the value false.
 */
package unnamed;

public abstract class CommonConstants {
   public static final FlagState FALSE_VALUE = new FlagState(false);
}
