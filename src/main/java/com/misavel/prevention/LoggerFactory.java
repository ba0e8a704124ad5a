package com.misavel.prevention;

/**
 * Creates a LoggerAdapter for the given level, returned as Logger2.
 */
public abstract class LoggerFactory {
   public static final Logger2 createLogger(LogLevel logLevel) {
      return new LoggerAdapter(logLevel);
   }
}
