/*
 * Declares a single member, getPluginName, returning a string.
 */
package unnamed;

public interface PluginKey {
    String getPluginName();
}
