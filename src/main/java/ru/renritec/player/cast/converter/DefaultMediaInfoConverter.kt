/*
 * Turns a media3 MediaItem into a Cast MediaInfo and reads an identifier back out of one.
 * toMediaInfo copies the non-null item metadata into Cast metadata and picks the content id and
 * stream type. It then attaches custom JSON built by createCustomData, which holds the serialized
 * item, a fresh random UID, the live flag and, for Widevine or PlayReady DRM, a player config
 * block. toContentId returns that UID, not the MediaInfo content id. Subclasses can add their own
 * keys to the custom data through addAdditionalParamsToCustomData.
 */
package ru.renritec.player.cast.converter

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Assertions

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

public open class DefaultMediaInfoConverter : MediaInfoConverter {

    /**
     * Needs a local configuration and a mime type; a missing configuration fails checkNotNull and
     * a missing mime type fails require with IllegalArgumentException. The metadata type comes
     * from the mime type, e.g. "audio/mpeg" gives MEDIA_TYPE_MUSIC_TRACK and "video/mp4" gives
     * MEDIA_TYPE_MOVIE.
     */
    final override fun toMediaInfo(mediaItem: MediaItem): MediaInfo {
        Assertions.checkNotNull(mediaItem.localConfiguration)
        val mimeType = mediaItem.localConfiguration?.mimeType
        require(mimeType != null) { "The item must specify its mimeType" }
        val mediaMetadata =
            MediaMetadata(
                if (MimeTypes.isAudio(mediaItem.localConfiguration?.mimeType))
                    MediaMetadata.MEDIA_TYPE_MUSIC_TRACK else MediaMetadata.MEDIA_TYPE_MOVIE
            )
        if (mediaItem.mediaMetadata.title != null) {
            mediaMetadata.putString(
                MediaMetadata.KEY_TITLE,
                mediaItem.mediaMetadata.title.toString()
            )
        }
        if (mediaItem.mediaMetadata.subtitle != null) {
            mediaMetadata.putString(
                MediaMetadata.KEY_SUBTITLE,
                mediaItem.mediaMetadata.subtitle.toString()
            )
        }
        if (mediaItem.mediaMetadata.artist != null) {
            mediaMetadata.putString(
                MediaMetadata.KEY_ARTIST,
                mediaItem.mediaMetadata.artist.toString()
            )
        }
        if (mediaItem.mediaMetadata.albumArtist != null) {
            mediaMetadata.putString(
                MediaMetadata.KEY_ALBUM_ARTIST,
                mediaItem.mediaMetadata.albumArtist.toString()
            )
        }
        if (mediaItem.mediaMetadata.albumTitle != null) {
            mediaMetadata.putString(
                MediaMetadata.KEY_ALBUM_TITLE,
                mediaItem.mediaMetadata.albumTitle.toString()
            )
        }
        // Artwork is stored as a WebImage in the image list rather than under a string key.
        if (mediaItem.mediaMetadata.artworkUri != null) {
            mediaMetadata.addImage(WebImage(mediaItem.mediaMetadata.artworkUri!!))
        }
        if (mediaItem.mediaMetadata.composer != null) {
            mediaMetadata.putString(
                MediaMetadata.KEY_COMPOSER,
                mediaItem.mediaMetadata.composer.toString()
            )
        }
        // The disc and track numbers are nullable Integers, so they are unwrapped here and stored
        // as plain ints.
        if (mediaItem.mediaMetadata.discNumber != null) {
            mediaMetadata.putInt(
                MediaMetadata.KEY_DISC_NUMBER,
                mediaItem.mediaMetadata.discNumber!!.toInt()
            )
        }
        if (mediaItem.mediaMetadata.trackNumber != null) {
            mediaMetadata.putInt(
                MediaMetadata.KEY_TRACK_NUMBER,
                mediaItem.mediaMetadata.trackNumber!!.toInt()
            )
        }
        // Falls back to the content URI when the media id is empty.
        val contentId = mediaItem.mediaId.takeIf { it != "" } ?: mediaItem.localConfiguration?.uri.toString()
        // The stream type is LIVE only when the request extras hold true under
        // KEY_MEDIA_ITEM_IS_LIVE; missing extras or a missing key give BUFFERED.
        val streamType = MediaInfo.STREAM_TYPE_LIVE.takeIf { isLive(mediaItem) } ?: MediaInfo.STREAM_TYPE_BUFFERED
        val mediaInfoBuilder: MediaInfo.Builder =
            MediaInfo.Builder(contentId)
                .setStreamType(streamType)
                .setContentType(mediaItem.localConfiguration?.mimeType)
                .setContentUrl(mediaItem.localConfiguration?.uri.toString())
                .setMetadata(mediaMetadata)
                .setCustomData(createCustomData(mediaItem))
        return mediaInfoBuilder.build()
    }

    /**
     * Returns the random UID that createCustomData stored; null custom data gives "", and custom
     * data without the key makes JSONObject.getString throw JSONException.
     */
    override fun toContentId(mediaInfo: MediaInfo): String {
        return mediaInfo.customData?.getString(KEY_MEDIA_ITEM_UID) ?: ""
    }

    /**
     * Every call creates a new UUID, so converting the same item twice gives two different UIDs.
     * Any JSONException, including one from the subclass hook, is rethrown as RuntimeException.
     * The hook runs last, so it can overwrite keys written here.
     */
    protected fun createCustomData(mediaItem: MediaItem): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(KEY_MEDIA_ITEM_JSON, getMediaItemJson(mediaItem))
            jsonObject.put(KEY_MEDIA_ITEM_UID, UUID.randomUUID().toString())
            jsonObject.put(KEY_MEDIA_ITEM_IS_LIVE, isLive(mediaItem))
            getPlayerConfigJson(mediaItem)?.let { exoPlayerConfigJson ->
                jsonObject.put(KEY_PLAYER_CONFIG_JSON, exoPlayerConfigJson)
            }
            addAdditionalParamsToCustomData(mediaItem, jsonObject)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return jsonObject
    }

    /**
     * JSONObject.put removes the key when the value is null, so a missing title or mime type is
     * left out instead of being stored as null.
     */
    private fun getMediaItemJson(mediaItem: MediaItem): JSONObject {
        Assertions.checkNotNull(mediaItem.localConfiguration)
        val jsonObject = JSONObject()
        jsonObject.put(KEY_MEDIA_ITEM_MEDIA_ID, mediaItem.mediaId)
        jsonObject.put(KEY_MEDIA_ITEM_TITLE, mediaItem.mediaMetadata.title)
        jsonObject.put(KEY_MEDIA_ITEM_URI, mediaItem.localConfiguration?.uri.toString())
        jsonObject.put(KEY_MEDIA_ITEM_MIME_TYPE, mediaItem.localConfiguration?.mimeType)
        mediaItem.localConfiguration?.drmConfiguration?.let { drmConfiguration ->
            jsonObject.put(
                KEY_MEDIA_ITEM_DRM_CONFIGURATION,
                getDrmConfigurationJson(drmConfiguration),
            )
        }
        return jsonObject
    }

    /**
     * The DRM scheme UUID, the license URI and the request headers, even an empty map, are all
     * written; a null license URI leaves that key out.
     */
    private fun getDrmConfigurationJson(drmConfiguration: MediaItem.DrmConfiguration): JSONObject {
        val jsonObject = JSONObject()
        val requestHeadersJson = JSONObject(drmConfiguration.licenseRequestHeaders.toMap())
        jsonObject.put(KEY_DRM_CONFIGURATION_UUID, drmConfiguration.scheme)
        jsonObject.put(KEY_DRM_CONFIGURATION_LICENSE_URI, drmConfiguration.licenseUri)
        jsonObject.put(KEY_DRM_CONFIGURATION_REQUEST_HEADERS, requestHeadersJson)
        return jsonObject
    }

    /**
     * Returns null unless the DRM scheme is Widevine or PlayReady, and createCustomData then
     * writes no player config at all. For a Widevine item with a license URI and no headers, the
     * result holds withCredentials=false, protectionSystem="widevine" and licenseUrl.
     */
    private fun getPlayerConfigJson(mediaItem: MediaItem): JSONObject? {
        val drmConfiguration = mediaItem.localConfiguration?.drmConfiguration ?: return null
        val drmScheme = if (C.WIDEVINE_UUID == drmConfiguration.scheme) {
            PLAYER_CONFIG_DRM_SCHEME_WIDEVINE
        } else if (C.PLAYREADY_UUID == drmConfiguration.scheme) {
            PLAYER_CONFIG_DRM_SCHEME_PLAYREADY
        } else {
            return null
        }
        return JSONObject().apply {
            put(PLAYER_CONFIG_KEY_WITH_CREDENTIALS, false)
            put(PLAYER_CONFIG_KEY_DRM_SCHEME, drmScheme)
            drmConfiguration.licenseUri?.let { put(PLAYER_CONFIG_KEY_DRM_LICENSE_URL, it) }
            // Unlike getDrmConfigurationJson, the headers object is added here only when there is
            // at least one header.
            if (drmConfiguration.licenseRequestHeaders.isNotEmpty()) {
                val headers = JSONObject(drmConfiguration.licenseRequestHeaders.toMap())
                put(PLAYER_CONFIG_KEY_DRM_KEY_REQUEST_PROPERTIES, headers)
            }
        }
    }

    /**
     * Reads the same key name that createCustomData uses when it writes the live flag into the
     * custom data.
     */
    private fun isLive(mediaItem: MediaItem): Boolean {
        return mediaItem.requestMetadata.extras?.getBoolean(KEY_MEDIA_ITEM_IS_LIVE, false) ?: false
    }

    /**
     * Runs inside createCustomData's try block after all built-in keys are set, and does nothing
     * by default.
     */
    protected open fun addAdditionalParamsToCustomData(
        mediaItem: MediaItem,
        customData: JSONObject,
    ) {
    }

    private companion object {
        private const val KEY_MEDIA_ITEM_JSON: String = "mediaItem"
        private const val KEY_PLAYER_CONFIG_JSON: String = "exoPlayerConfig"
        private const val KEY_MEDIA_ITEM_UID: String = "KEY_MEDIA_ITEM_UID"
        private const val KEY_MEDIA_ITEM_IS_LIVE: String = "KEY_MEDIA_ITEM_IS_LIVE"
        private const val KEY_MEDIA_ITEM_MEDIA_ID: String = "mediaId"
        private const val KEY_MEDIA_ITEM_URI: String = "uri"

        private const val KEY_MEDIA_ITEM_TITLE: String = "title"
        private const val KEY_MEDIA_ITEM_MIME_TYPE: String = "mimeType"
        private const val KEY_MEDIA_ITEM_DRM_CONFIGURATION: String = "drmConfiguration"

        private const val KEY_DRM_CONFIGURATION_UUID: String = "uuid"
        private const val KEY_DRM_CONFIGURATION_LICENSE_URI: String = "licenseUri"
        private const val KEY_DRM_CONFIGURATION_REQUEST_HEADERS: String = "requestHeaders"

        private const val PLAYER_CONFIG_KEY_WITH_CREDENTIALS: String = "withCredentials"
        private const val PLAYER_CONFIG_KEY_DRM_SCHEME: String = "protectionSystem"
        private const val PLAYER_CONFIG_KEY_DRM_LICENSE_URL: String = "licenseUrl"
        private const val PLAYER_CONFIG_KEY_DRM_KEY_REQUEST_PROPERTIES: String = "headers"

        private const val PLAYER_CONFIG_DRM_SCHEME_WIDEVINE: String = "widevine"
        private const val PLAYER_CONFIG_DRM_SCHEME_PLAYREADY: String = "playready"
    }
}
