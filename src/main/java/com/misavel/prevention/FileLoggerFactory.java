/*
 * Builds a new FileLogger2 on each call and returns it as Logger2, so callers see only the logging
 * interface.
 */
package com.misavel.prevention;

public abstract class FileLoggerFactory {
    public static final Logger2 create(String fileName,
                                       LogLevel minLevel,
                                       AppContext context,
                                       Clock infoProvider,
                                       ActionHandler scope4) {
        return new FileLogger2(fileName, minLevel, context, infoProvider, scope4);
    }

}
