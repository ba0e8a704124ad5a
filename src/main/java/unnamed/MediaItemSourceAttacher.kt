/*
 * Turns a media item into playable items through a plugin source parcelled into its request
 * extras. attachPluginSource reads that source, asks the subclass's reloadSource for items, and
 * stamps each result with the source, its id and a modifier flag. pluginId comes from the
 * provider.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.media3.common.MediaItem
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier as PluginIdentity
import ru.renritec.player.mediasession.plugins.content.player.isSupportedByPlugin

public abstract class MediaItemSourceAttacher(
    public val pluginSourceProvider: PluginIdentity,
    public val pluginSourceType: Class<*>,
) : PlaybackComponent(), PluginIdentity {

    override val pluginId: String
        get() = pluginSourceProvider.pluginId

    suspend fun attachPluginSource(
        item: MediaItem
    ): List<MediaItem> {
        // Items that fail the plugin support check leave source null, which ends in the exception
        // below.
        val mediaItem = item.takeIf {
            it.isSupportedByPlugin(this)
        }
        val source: MediaSessionPlayerContentSource? =
            mediaItem?.requestMetadata?.extras?.getBundle("PLUGIN_SOURCE_KEY")?.let { bundle ->
                bundle.classLoader = pluginSourceType.classLoader
                // The class loader is set first so the parcelable of pluginSourceType can be
                // rebuilt from the bundle.
                BundleCompat.getParcelable(bundle, "PLUGIN_SOURCE_KEY", pluginSourceType)
            } as MediaSessionPlayerContentSource?
        val reload = item.requestMetadata.extras?.getBoolean("RELOAD_FLAG_KEY", false) ?: false

        // Also reached when the extras hold no source bundle.
        if (source == null) {
            throw IllegalStateException("$this not supported current media item")
        }

        return reloadSource(source, reload).let {
            it.map { resolvedItem ->
                val sourceUri =
                    resolvedItem.requestMetadata.mediaUri ?: Uri.parse(source.pluginId)
                // A resolved item without extras gets a new Bundle, and one without a media URI
                // falls back to the plugin id parsed as a Uri.
                val extras = resolvedItem.requestMetadata.extras ?: Bundle(3)

                extras.putString("PLUGIN_IDENTIFIER_KEY", source.pluginId)
                // The source is wrapped in a nested bundle under the same key, matching the layout
                // read above, so a result can be attached again.
                extras.putBundle("PLUGIN_SOURCE_KEY", Bundle(1).apply {
                    putParcelable(
                        "PLUGIN_SOURCE_KEY", source
                    )
                })
                extras.putBoolean("PLUGIN_SERVICE_MODIFIER_KEY", true)

                val rpMetadata = resolvedItem.requestMetadata.buildUpon()
                    .setExtras(extras)
                    .setMediaUri(sourceUri)
                    .build()

                resolvedItem.buildUpon()
                    .setRequestMetadata(rpMetadata)
                    .build()
            }
        }
    }

    abstract suspend fun reloadSource(
        source: MediaSessionPlayerContentSource,
        reloadSourceFlag: Boolean
    ): Iterable<MediaItem>
}
