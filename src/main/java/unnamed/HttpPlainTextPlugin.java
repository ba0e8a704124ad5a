/*
 * Builds, once at class load, a logger and a plugin entry named "HttpPlainText" from a config
 * factory and a dispatcher.
 */
package unnamed;

public abstract class HttpPlainTextPlugin {
   public static final PluginLogger pluginKey = PluginLoggerFactory.getLogger("io.ktor.client.plugins.HttpPlainText");
   public static final FontCacheEntry plugin;

   static {
      FontCacheEntry entry = new FontCacheEntry("HttpPlainText", PlainTextConfigFactory.INSTANCE, new ActionDispatcher((byte) 11));
      plugin = entry;
   }
}
