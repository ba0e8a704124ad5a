/*
 * Six log severities, declared in order from VERBOSE to ASSERT.
 */
package unnamed;

public enum LogLevel2 {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    ASSERT
}
