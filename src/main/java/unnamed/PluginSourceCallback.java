/*
 * Player listener that runs on each media item change, extracts the plugin content source stored
 * in the item's request metadata and hands it to the bridge. A null item, an item the bridge's
 * plugin does not support, or an item without the extras leaves the source null. setSource is
 * still called in those cases, so the bridge is cleared rather than keeping the previous item's
 * source.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource;

public final class PluginSourceCallback
implements androidx.media3.common.Player.Listener {

    public final MediaSessionSourceBridge bridge;

    public PluginSourceCallback(MediaSessionSourceBridge mediaSessionSourceBridge) {
        this.bridge = mediaSessionSourceBridge;
    }

    @Override
    public void onMediaItemTransition(androidx.media3.common.MediaItem mediaItem, int n) {
        MediaSessionSourceBridge mediaSessionSourceBridge = this.bridge;
        MediaSessionPlayerContentSource mediaSessionPlayerContentSource = null;
        Parcelable parcelable = null;
        if (mediaItem != null) {
            // Support is checked against the bridge's plugin identifier, and an unsupported item
            // is treated like no item.
            if (!ru.renritec.player.mediasession.plugins.content.player.PluginUtilsKt.isSupportedByPlugin(mediaItem, mediaSessionSourceBridge::getPluginIdentifier)) {
                mediaItem = null;
            }
            if (mediaItem != null) {
                Class sourceClass = mediaSessionSourceBridge.sourceClass;
                Bundle extras = mediaItem.requestMetadata.extras;
                if (extras != null) {
                    Bundle bundle = extras.getBundle("PLUGIN_SOURCE_KEY");
                    if (bundle != null) {
                        // The class loader is set before reading because the nested bundle unpacks
                        // its Parcelable lazily and needs a loader that can find the bridge's
                        // source class.
                        bundle.setClassLoader(sourceClass.getClassLoader());
                        parcelable = (Parcelable) androidx.core.os.BundleCompat.getParcelable(bundle, "PLUGIN_SOURCE_KEY", sourceClass);
                    }
                    mediaSessionPlayerContentSource = (MediaSessionPlayerContentSource) parcelable;
                    parcelable = mediaSessionPlayerContentSource;
                }
            }
        }
        mediaSessionSourceBridge.cachedSource = mediaSessionPlayerContentSource;
        MediaSessionSourceBridge mediaSessionSourceBridge2 = this.bridge;
        mediaSessionSourceBridge2.setSource(mediaSessionSourceBridge2.cachedSource);
    }
}
