/*
 * Collects the columns of one TvContract preview program into a ContentValues, one column per
 * setter call, and build wraps a copy of them in a TvProgram. Uri setters store the Uri's string
 * form. Setters can be called in any order, and a repeated call replaces the earlier value for
 * that column.
 */
package unnamed

import android.content.ContentValues
import android.media.tv.TvContract.PreviewPrograms
import android.net.Uri

/** Builds a preview program row of the TV provider. */
class ProgramValues {
    private val values = ContentValues()

    fun setChannelId(channelId: Long) = values.put(PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
    fun setType(type: Int) = values.put(PreviewPrograms.COLUMN_TYPE, type)
    fun setPosterArtAspectRatio(ratio: Int) = values.put(PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio)
    fun setInternalProviderId(id: String) = values.put(PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, id)
    fun setContentId(id: String) = values.put(PreviewPrograms.COLUMN_CONTENT_ID, id)
    fun setTitle(title: String) = values.put(PreviewPrograms.COLUMN_TITLE, title)
    fun setPosterArtUri(uri: Uri) = values.put(PreviewPrograms.COLUMN_POSTER_ART_URI, uri.toString())
    fun setIntentUri(uri: Uri) = values.put(PreviewPrograms.COLUMN_INTENT_URI, uri.toString())
    fun setDurationMillis(duration: Int) = values.put(PreviewPrograms.COLUMN_DURATION_MILLIS, duration)
    fun setWeight(weight: Int) = values.put(PreviewPrograms.COLUMN_WEIGHT, weight)
    fun setShortDescription(description: String) = values.put(PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description)

    /**
     * Copying means that later setter calls on this builder do not change a program already built,
     * so one builder can produce several programs.
     */
    fun build(): TvProgram = TvProgram(ContentValues(values))
}
