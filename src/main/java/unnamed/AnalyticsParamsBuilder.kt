/*
 * Builds one flat map of analytics parameters for an event from event-sender ids, watch time and
 * player position, the current video, app and device info, the advertising id and the clock. build
 * reads the advertising id first, then fills a LinkedHashMap, so keys keep the order they are put
 * in. Every value is a string, and absent data mostly becomes an empty string. Several
 * dependencies are cast to their Impl classes, so any other implementation makes build throw
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Random
import kotlin.time.Duration.Companion.milliseconds
import ru.renritec.player.playoptionsprovider.PlayOptions

class AnalyticsParamsBuilder(
    val context: Context,
    val configProvider: ConfigProvider,
    val deviceInfo: DeviceInfo,
    val cacheStore: ContentIdCache,
    val adState: AdState,
    val playerState: PlayerState,
    val playerHolder: PlayerHolder,
    val idProvider: IdProvider,
    val viewportState: ViewportState,
    val tokenProvider: TokenProvider,
    val pageLoadTracker: PageLoadTracker,
    val safeModeChecker: SafeModeChecker,
    val userInfo: UserInfo,
    val trackingConfig: TrackingConfig,
) : EventSender {

    /** Строит полный набор параметров для отправки события аналитики */
    suspend fun build(
        videoId: String?,
    ): Map<String, String> {
        // The flow is captured once, but its state is read twice, for contentCurrentPosition and
        // for second.
        val positionFlow = playerHolder.positionFlow
        // Read before the map is filled because it decides uidt, uid, dvid, dvt and advertiser_id;
        // it is null when the service is missing or fails.
        val advertisingId = getAdvertisingId()
        // One Calendar snapshot in the default time zone, so pd, pw and pv all describe the same
        // instant.
        val now = Calendar.getInstance()

        return LinkedHashMap<String, String>().apply {
            // Null values become empty strings, and missing keys also give empty strings, so the
            // eight entries below are always present.
            val eventSenderParams = idProvider.getEventParams().mapValues { (_, value) -> value.orEmpty() }
            put("ru_cid", eventSenderParams["cid"].orEmpty())
            put("ru_session_id", eventSenderParams["session_id"].orEmpty())
            put("viewer_id", eventSenderParams["user_id"].orEmpty())
            put("user_auth", eventSenderParams["user_auth"].orEmpty())
            put("VTSmmm", eventSenderParams["event_timestamp"].orEmpty())
            put("time_zone", eventSenderParams["event_timezone"].orEmpty())
            put("user_subscription", eventSenderParams["user_subscription"].orEmpty())
            put("user_subscription_id", eventSenderParams["user_subscription_id"].orEmpty())

            // Milliseconds are truncated to whole seconds: 61,500 ms gives "61".
            put("watchtime", (playerState as PlayerStateImpl).watchTimeMs.get().milliseconds.inWholeSeconds.toString())
            put("view_id", getCurrentVideo()?.viewId.orEmpty())
            put("player_carrier", "N/A")
            put("touch_point", "app")
            put("player_version", "")
            put("player_name", "android_tv")
            put("contentCurrentPosition", (positionFlow.state.value as Number).toLong().toString())
            put("contentStartPosition", ((tokenProvider.session as PlaybackSession).startInfo.get()?.startPosition?.toString().orEmpty()))
            // The explicit video id wins over the one of the current video
            val cvidKey = videoId ?: getCurrentVideo()?.videoId
            // A null key or a key with no cached entry writes ContentViewId.EMPTY instead.
            put("cvid", (cacheStore.viewIds[cvidKey] ?: ContentViewId.EMPTY).toString())
            // Without a current video, or when the video has no referer, a fixed default referer
            // is used.
            put("dl", getCurrentVideo()?.referer ?: "http://videoservice.example")
            // Each value comes from a fresh Random and is non-negative and below Int.MAX_VALUE, so
            // the two entries are independent.
            put("random", Random().nextInt(Int.MAX_VALUE).toString())
            put("random_int", Random().nextInt(Int.MAX_VALUE).toString())
            put("second", (positionFlow.state.value as Number).toLong().toString())
            // With an advertising id, uidt and dvid take one pair of codes and uid and dvt carry
            // that id; without it they switch to the other codes and the client id.
            put("uidt", if (advertisingId != null) "2" else "3")
            put("uid", advertisingId ?: (userInfo as UserInfoImpl).client.id)
            put("appn", Uri.encode(context.packageName ?: "local.html.smart.tv"))
            // A null versionName is sent as an empty string.
            put("appv", context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty())
            put("os", Uri.encode("Android ${Build.VERSION.RELEASE}"))
            put("dvid", if (advertisingId != null) "3" else "5")
            put("dvt", advertisingId ?: (userInfo as UserInfoImpl).client.id)
            put("dvn", Build.MANUFACTURER?.takeIf(String::isNotEmpty)?.let(Uri::encode).orEmpty())
            put("dvm", Uri.encode(Build.MODEL))
            put("fts", ConfigProviderImpl.fetchFts(configProvider as ConfigProviderImpl))
            // vts is Unix time in seconds, while date_now below is in milliseconds.
            put("vts", (System.currentTimeMillis() / 1000).toString())
            put("contentDuration", getCurrentVideo()?.duration?.toString().orEmpty())
            put("contentTitle", getCurrentVideo()?.title.orEmpty())
            put("contentId", getCurrentVideo()?.videoId.orEmpty())
            put("trackid", getCurrentVideo()?.id?.toString().orEmpty())
            put("contentAutoplay", if (adState.isAutoplay()) "1" else "0")
            put("cid", (userInfo as UserInfoImpl).client.id)
            // The same value for every builder in the process, because it is created once in the
            // companion object.
            put("pid", playerIdDefault)
            put("mid", (deviceInfo as DeviceInfoImpl).mediaId.get().toString())
            put("date_now", System.currentTimeMillis().toString())
            put("puid2", getCurrentVideo()?.category?.id?.toString().orEmpty())
            put("puid3", getCurrentVideo()?.author?.id?.toString().orEmpty())
            put("puid4", "0")
            // The duration is in milliseconds and is divided to whole seconds; no current video
            // counts as 0.
            val duration = (getCurrentVideo()?.duration ?: 0L) / 1000
            // Buckets use exclusive upper bounds in seconds: 95 s fails the 30, 60 and 90 checks
            // and passes 120, giving "3"; 120 minutes or more gives "13"; a negative duration
            // gives "0".
            val puid41 = when {
                duration < 0 * 60 + 30 -> "0"
                duration < 1 * 60 + 0 -> "1"
                duration < 1 * 60 + 30 -> "2"
                duration < 2 * 60 + 0 -> "3"
                duration < 3 * 60 + 0 -> "4"
                duration < 4 * 60 + 0 -> "5"
                duration < 5 * 60 + 0 -> "6"
                duration < 10 * 60 + 0 -> "7"
                duration < 15 * 60 + 0 -> "8"
                duration < 30 * 60 + 0 -> "9"
                duration < 60 * 60 + 0 -> "10"
                duration < 90 * 60 + 0 -> "11"
                duration < 120 * 60 + 0 -> "12"
                else -> "13"
            }
            put("puid41", puid41)
            put("puid39", "1")
            put("eid1", getCurrentVideo()?.id?.toString().orEmpty())
            put("eid2", trackingConfig.externalId)
            // Tag ids are joined with spaces and tags with a null id are skipped: ids 5, null, 9
            // give "5 9"; no video or no tags gives an empty string.
            put("pk",
                getCurrentVideo()?.tags
                    ?.filter { it.id != null }
                    ?.joinToString(separator = " ", transform = { it.id.toString() }).orEmpty()
            )
            put("pd", now.get(Calendar.DAY_OF_MONTH).toString())
            // Uses Calendar numbering, in which Sunday is 1.
            put("pw", now.get(Calendar.DAY_OF_WEEK).toString())
            put("pv", now.get(Calendar.HOUR_OF_DAY).toString())
            put("advertiser_id", advertisingId.orEmpty())
            put("player_code", "3")
            put("target", "tv")
            // "1" only when the first HLS live stream of the current video has a url.
            put("live",if (getCurrentVideo()?.liveStreams?.hls?.firstOrNull()?.url == null) "0" else "1")
            // Sent raw, unlike dvn, which is URI-encoded and empty when the manufacturer is empty.
            put("manufacturer", Build.MANUFACTURER)
            put("ydevid", (userInfo as UserInfoImpl).metrica.deviceId.orEmpty())
            put("event_source", "videoservice")
            put("url_location", "")
            put("ab_tag", "")
            put("id_website", "")
            put("id_distribution", "")
            put("yclid", "")
            put("yclid_p", "")
            put("rline_id", "")
            val viewport = viewportState as ViewportStateImpl
            // Reads the delegated width through its delegate with
            // ViewportStateImpl.delegatedProperties[0], then truncates the number to Int.
            put("viewport_width", (viewport.widthDelegate.getValue(viewport, ViewportStateImpl.delegatedProperties[0]) as Number).toInt().toString())
            put("is_embed", "0")
            put("device_orientation", "H")
            put("pageload_id", pageLoadTracker.pageLoadId.toString())
            put("ad_safe_mode", if (safeModeChecker.isSafeMode()) "1" else "0")
        }
    }

    /**
     * Rereads the uiError state of playerHolder on each call; any value that is not a
     * PlayOptions.Video gives null. build calls it many times, so a state change partway through
     * can mix fields from two videos.
     */
    fun getCurrentVideo(): PlayOptions.Video? =
        playerHolder.uiError.state.value as? PlayOptions.Video

    /** Получает AdvertisingID из сервис‑локатора */
    private suspend fun getAdvertisingId(): String? {
        val service = runCatching {
            AdvertisingServiceLocator.service ?: throw IllegalStateException("AdvertisingService not initialized")
        }.getOrNull() ?: return null
        return runCatching { service.getAdvertisingInfo() }.getOrNull()?.id
    }

    companion object {
        /**
         * Generated once when the companion object is initialized and shared by all instances.
         */
        @JvmField
        val playerIdDefault: String = IdGenerator.generate()
    }
}
