package com.misavel.prevention;

import unnamed.tdb;

public interface Logger2 {
   void logDebug(String tag, String msg, Throwable throwable);

   void logError(String tag, String msg, Throwable throwable);

   void logWarning(String tag, String msg, Throwable throwable);

   public abstract static class LoggerDefaults {
      // Default-argument bridge for logWarning: bit 4 of the mask leaves the throwable out
      public static void w$default(Logger2 logger, String tag, String msg, Throwable throwable, int mask, Object marker) {
         // A non-null marker never reaches logWarning.
         if (marker == null) {
            if ((mask & 4) != 0) {
               throwable = null;
            }

            logger.logWarning(tag, msg, throwable);
         } else {
            tdb.v("Super calls with default arguments not supported in this target, function: w");
         }
      }
   }
}
