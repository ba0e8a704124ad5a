/*
 * Marker interface that adds nothing to PluginBase.
 */
package unnamed;

public interface PlayerExtension extends PluginBase {
}
