/*
 * Collects channel columns into ContentValues, which start out with the preview type, plus an
 * optional logo bitmap. buildPreviewChannel turns them into a PreviewChannel for
 * PreviewChannels.insert.
 */
package unnamed

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.tv.TvContract
import android.net.Uri

/** Builds a preview channel row of the TV provider. */
class PreviewChannelBuilder(@Suppress("UNUSED_PARAMETER") kind: Byte) {
    /**
     * Set at construction, so every channel built here is typed as a preview channel.
     */
    private val values = ContentValues().apply {
        put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
    }
    private var logo: Bitmap? = null

    fun setDisplayName2(name: String) = values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, name)

    fun setInternalProviderId(id: String) = values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, id)

    fun setAppLinkIntentUri(uri: Uri) = values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri.toString())

    fun setIcon(icon: Bitmap) {
        logo = icon
    }

    /**
     * The id is -1 and browsable is false because no provider row exists yet. The name is the
     * internal provider id, or null if it was never set. The values are copied, so later setter
     * calls leave the built channel unchanged.
     */
    fun buildPreviewChannel(): PreviewChannel = PreviewChannel(
        -1L, values.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID), false, ContentValues(values), logo,
    )
}
