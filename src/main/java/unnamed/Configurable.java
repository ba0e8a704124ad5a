/*
 * Supplies a single TimeMark through getConfig.
 */
package unnamed;

public interface Configurable {
    TimeMark getConfig();
}
