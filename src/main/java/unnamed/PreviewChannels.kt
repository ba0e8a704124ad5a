/*
 * Reads and writes channel rows of the TV provider through the content resolver. list turns each
 * row into a PreviewChannel. insert writes a built channel's values first and then its logo, so a
 * channel is either kept with its logo or deleted again.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.media.tv.TvContract

/** The app's preview channels in the TV provider. */
class PreviewChannels(val context: Context) {

    fun list(): List<PreviewChannel> {
        // The getters below read by position, so this order fixes the indexes: 0 is the id, 1 the
        // provider id, 2 the browsable flag.
        val projection = arrayOf(
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
            TvContract.Channels.COLUMN_BROWSABLE,
        )
        val channels = ArrayList<PreviewChannel>()
        // A null cursor yields an empty list, and use closes the cursor even if reading throws.
        context.contentResolver.query(TvContract.Channels.CONTENT_URI, projection, null, null, null)?.use {
            while (it.moveToNext()) {
                // Browsable is stored as an integer, and only 1 counts as true. Listed channels
                // carry empty values and no logo.
                channels += PreviewChannel(it.getLong(0), it.getString(1), it.getInt(2) == 1, android.content.ContentValues(), null)
            }
        }
        return channels
    }

    /** Inserts the channel and stores its logo; a channel whose logo cannot be stored is removed again. */
    fun insert(channel: PreviewChannel): Long {
        val uri = context.contentResolver.insert(TvContract.Channels.CONTENT_URI, channel.values)
            ?: throw IllegalStateException("Fail to insert the channel")
        val id = ContentUris.parseId(uri)
        // Without a logo the new id is returned at once.
        val logo = channel.logo ?: return id
        try {
            context.contentResolver.openOutputStream(TvContract.buildChannelLogoUri(id))!!.use {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                logo.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
                        // Deleting the row means a failed logo write never leaves a channel
                        // behind, and the thrown exception keeps the original cause.
                        context.contentResolver.delete(TvContract.buildChannelUri(id), null, null)
            throw IllegalStateException("Failed to add logo, so channel (ID=$id) was not created", e)
        }
        return id
    }
}
