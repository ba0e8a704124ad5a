/*
 * Builds a table that turns each RoundingMode into a case number by indexing with its ordinal; for
 * example, the slot at RoundingMode.HALF_UP.ordinal() holds 7.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class RoundingModeSwitchMap2 {
   /**
    * One slot per constant; a slot left at 0 means no case.
    */
   public static final int[] $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];

   static {
      // Each entry has its own try, so a NoSuchFieldError for a constant missing at run time skips
      // only that entry.
      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
   }
}
