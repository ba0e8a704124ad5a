/*
 * Logger2 implementation holding a LogLevel threshold, created by LoggerFactory.
 */
package com.misavel.prevention;

import java.net.UnknownHostException;

public final class LoggerAdapter implements Logger2 {
   public final LogLevel logger;

   public LoggerAdapter(LogLevel logLevel) {
      this.logger = logLevel;
   }

   @Override
   public void logDebug(String tag, String msg, Throwable throwable) {
      LogLevel.DEBUG.compareTo(this.logger);
   }

   @Override
   public void logError(String tag, String msg, Throwable throwable) {
      int level = LogLevel.ERROR.compareTo(this.logger);
      // Enum compareTo orders by declaration position, so this branch runs when ERROR is declared
      // at or after the configured level.
      if (level >= 0) {
         if (throwable instanceof UnknownHostException) {
            ((UnknownHostException)throwable).getMessage();
         }
      }
   }

   @Override
   public void logWarning(String tag, String msg, Throwable throwable) {
      LogLevel.WARNING.compareTo(this.logger);
   }
}
