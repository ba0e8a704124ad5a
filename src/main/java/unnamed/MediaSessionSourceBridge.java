/*
 * Maps plugin content sources to media items on a media-session player and back. toMediaItem
 * stores the plugin identifier, the source parcel and the playing session id in the item's
 * request-metadata extras, and addMediaItem2 puts that item in the controller's queue.
 * getCurrentSource and getSourceAtCurrentIndex reverse this, returning a source only for items
 * that isSupportedByPlugin accepts for this bridge's identifier, which comes from the delegate.
 * Subclasses supply setSource, and setPlayer registers a PluginSourceCallback on the player's
 * controller.
 */
package unnamed;

import ru.renritec.player.mediasession.MediaSessionPlayer;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.session.MediaController;

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource;

public abstract class MediaSessionSourceBridge extends PlayerAwareComponent implements PluginSource {
    public final PluginSource delegate;
    public final Class sourceClass;

    public volatile MediaSessionPlayerContentSource cachedSource;

    /**
     * Built from MediaItem.EMPTY. Existing extras are reused, otherwise a bundle sized for
     * the three keys written below is created.
     */
    public final MediaItem toMediaItem(MediaSessionPlayerContentSource source) {
        // Records the session id current when the item is built.
        String playingSessionId = getPlayer3().getCurrentSessionId();
        MediaItem empty = MediaItem.EMPTY;
        MediaItem.RequestMetadata requestData = empty.requestMetadata;
        Bundle extras = requestData.extras;
        if (extras == null) {
            extras = new Bundle(3);
        }
        extras.putString("PLUGIN_IDENTIFIER_KEY", source.getPluginId());
        // The source sits in its own bundle under the same key as the outer entry; readers fetch
        // that bundle, then the parcel under the same key.
        Bundle sourceBundle = new Bundle(1);
        sourceBundle.putParcelable("PLUGIN_SOURCE_KEY", source);
        extras.putBundle("PLUGIN_SOURCE_KEY", sourceBundle);
        extras.putString("PLAYING_SESSION_ID_KEY", playingSessionId);
        Uri currentUri = requestData.mediaUri;
        // If the base metadata has no URI, the plugin identifier parsed as a URI becomes the
        // item's media URI.
        Uri uri = currentUri == null ? Uri.parse(source.getPluginId()) : currentUri;
        MediaItem.RequestMetadata.Builder dataBuilder = requestData.buildUpon();
        dataBuilder.setExtras(extras);
        dataBuilder.setMediaUri(uri);
        MediaItem.RequestMetadata newRequestData = dataBuilder.build();
        // Only the request metadata differs from MediaItem.EMPTY; every other field keeps its
        // values.
        MediaItem.Builder itemBuilder = empty.buildUpon();
        itemBuilder.setRequestMetadata(newRequestData);
        return itemBuilder.build();
    }

    /**
     * Returns null when there is no current item, the plugin rejects it, or the extras or the
     * nested source bundle are absent.
     */
    public final MediaSessionPlayerContentSource getCurrentSource() {
        MediaSessionPlayerContentSource result2 = null;
        Parcelable parcelable = null;
        MediaItem mediaItem = this.getPlayer3().getController().getCurrentMediaItem();

        if (mediaItem != null) {
            if (!ru.renritec.player.mediasession.plugins.content.player.PluginUtilsKt.isSupportedByPlugin(mediaItem, this::getPluginIdentifier)) {
                mediaItem = null;
            }

            if (mediaItem != null) {
                Bundle extras = mediaItem.requestMetadata.extras;
                if (extras != null) {
                    Bundle sourceBundle = extras.getBundle("PLUGIN_SOURCE_KEY");
                    if (sourceBundle != null) {
                        Class clz = this.sourceClass;
                        // The bundle's class loader is set to the source class's loader so
                        // unparceling can resolve that class.
                        sourceBundle.setClassLoader(clz.getClassLoader());
                        parcelable = (Parcelable) BundleCompat.getParcelable(sourceBundle, "PLUGIN_SOURCE_KEY", clz);
                    }
                    result2 = (MediaSessionPlayerContentSource) parcelable;
                }
            }
        }

        return result2;
    }


    public final void addMediaItem2(MediaSessionPlayerContentSource source, int position) {
        MediaItem mediaItem = this.toMediaItem(source);
        // Zero or more inserts at that index; any negative position, such as -1, appends to the
        // end.
        if (position > -1) {
            MediaController controller = getPlayer3().getController();
            // MediaController checks the thread and, when disconnected, drops the item after a
            // warning ("The controller is not connected. Ignoring addMediaItem()").
            controller.addMediaItem(position, mediaItem);
        } else {
            MediaController controller = getPlayer3().getController();
            // MediaController checks the thread and, when disconnected, drops the item after a
            // warning ("The controller is not connected. Ignoring addMediaItem()").
            controller.addMediaItem(mediaItem);
        }

    }

    public abstract void setSource(MediaSessionPlayerContentSource source);

    public MediaSessionSourceBridge(PluginSource delegate, Class sourceClass) {
        this.delegate = delegate;
        this.sourceClass = sourceClass;
    }

    @Override
    public void setPlayer(MediaSessionPlayer player) {
        // Each call adds a new callback to the controller's listeners; nothing here removes it.
        PluginSourceCallback callback = new PluginSourceCallback(this);
        player.getController().addListener(callback);
    }

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Returns null at once when the controller is disconnected; otherwise it decodes the item at
     * the controller's current index, looked up through the player, the same way getCurrentSource
     * does.
     */
    public final MediaSessionPlayerContentSource getSourceAtCurrentIndex() {
        MediaSessionPlayerContentSource result2 = null;
        Parcelable parcelable = null;
        boolean connected = getPlayer3().getController().isConnected();
        MediaSessionSourceBridge mediaSessionSourceBridge;
        if (connected) mediaSessionSourceBridge = this;
        else mediaSessionSourceBridge = null;
        if (mediaSessionSourceBridge != null) {
            int index = getPlayer3().getController().getCurrentMediaItemIndex();
            MediaItem item = mediaSessionSourceBridge.getPlayer3().getMediaItemAt(index);
            if (!ru.renritec.player.mediasession.plugins.content.player.PluginUtilsKt.isSupportedByPlugin(item, mediaSessionSourceBridge::getPluginIdentifier)) {
                item = null;
            }
            if (item != null) {
                Class clz = mediaSessionSourceBridge.sourceClass;
                Bundle extras = item.requestMetadata.extras;
                if (extras != null) {
                    Bundle sourceBundle = extras.getBundle("PLUGIN_SOURCE_KEY");
                    if (sourceBundle != null) {
                        sourceBundle.setClassLoader(clz.getClassLoader());
                        parcelable = (Parcelable) BundleCompat.getParcelable(sourceBundle, "PLUGIN_SOURCE_KEY", clz);
                    }
                    result2 = (MediaSessionPlayerContentSource) parcelable;
                }
            }
        }
        return result2;
    }

    @Override
    public final String getPluginIdentifier() {
        // The identifier used to match items comes from the delegate.
        return this.delegate.getPluginIdentifier();
    }
}
