/*
 * Defines three alignment modes and a static lookup from lowercase mode names to integer codes:
 * none is 0, chain 3, aligned 2.
 */
package unnamed;

import java.util.HashMap;

public enum AlignmentMode {
   NONE,
   CHAIN,
   ALIGNED;

   public static final HashMap modesByName;

   static {
      HashMap byName = new HashMap();
      modesByName = new HashMap();
      byName.put("none", NONE);
      byName.put("chain", CHAIN);
      byName.put("aligned", ALIGNED);
      modesByName.put("none", 0);
      modesByName.put("chain", 3);
      modesByName.put("aligned", 2);
   }
}
