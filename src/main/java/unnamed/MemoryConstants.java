package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
   /**
    * Assigned in a static block, so NONE is not a compile-time constant and callers read the
    * field.
    */
   public static final int NONE;

   static {
      NONE = 0;
      // Resolves libcore's Memory class when this class is loaded.
      Class<Memory> memoryClass = Memory.class;
   }
}
