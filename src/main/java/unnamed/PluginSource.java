package unnamed;

/**
 * Names the content plugin a source belongs to (written from its callers: MediaSessionSourceBridge
 * implements it and hands getPluginIdentifier on to the delegate it is built with); the media
 * session's own form of it is MediaSessionPlayerContentPluginIdentifier.pluginId.
 */
public interface PluginSource {
    String getPluginIdentifier();
}
