/*
 * Assembles a flat map of string analytics parameters that describe the current playback, the
 * device, the app install and the current time. getParams is the only entry point. It starts from
 * DefaultParamsProvider values, then reads live state from the player events holder, the playlist
 * store, the player controller and several single-value providers. Finally it derives bucket codes
 * for content duration, surface size and screen diagonal. Most missing values become empty strings
 * rather than absent keys. The current video is re-read on every access, so fields can mix states
 * if playback changes during a build.
 */
package ru.renritec.player.main.analytics.player.parameters

import advertising.AdvertisingIdProvider
import analytics.ParametersBuilder
import android.content.Context
import android.net.Uri
import android.os.Build
import cvid.CvidProvider
import defaultparams.DefaultParamsProvider
import playerevents.PlayerEventsHolder
import ru.renritec.core.utils.getScreenHeight
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.AutoPlayProvider
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.ContentStartPositionProvider
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.main.NewPlayerController
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import java.util.Calendar
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.sqrt

class ParametersBuilderImpl(
    private val context: Context,
    private val ftsProvider: FtsProvider,
    private val midProvider: MidProvider,
    private val cvidProvider: CvidProvider,
    private val playlistStore: PlaylistStore,
    private val autoPlayProvider: AutoPlayProvider,
    private val deviceIdProvider: DeviceIdProvider,
    private val watchTimeProvider: WatchTimeProvider,
    private val playerEventsHolder: PlayerEventsHolder,
    private val defaultParamsProvider: DefaultParamsProvider,
    private val newPlayerController: NewPlayerController,
    private val contentStartPositionProvider: ContentStartPositionProvider,
) : ParametersBuilder {

    /**
     * Source of installUUID and sessionUUID, which are used for cid, the uid/dvt fallback and
     * eid2.
     */
    private val prefs = SharedPrefs.getInstance(context)

    /**
     * Null whenever playOptions is not a Video; then every video-derived key gets an empty string
     * or a default.
     */
    private val currentVideo: PlayOptions.Video?
        get() = playerEventsHolder.playOptions.value as? PlayOptions.Video

    /**
     * Keys are written once each, so the default "cid" is stored only as ru_cid, while the key
     * "cid" itself comes from installUUID further down.
     */
    override suspend fun getParams(): Map<String, String> {
        // A null id means no advertising id is available; this choice drives the uidt/dvid codes,
        // the installUUID fallback and advertiser_id.
        val uid: String? = AdvertisingIdProvider.getInstance().getAdvertisingInfo().id
        // Captured once so that pd, pw and pv all describe the same instant.
        val calendarInstance = Calendar.getInstance()
        val params = mutableMapOf<String, String>()

        // Null default values are first mapped to "", and keys absent from the defaults also end
        // up as "" through orEmpty.
        defaultParamsProvider.getDefaultParams().mapValues { it.value.orEmpty() }.apply {
            params["ru_cid"] = this["cid"].orEmpty()
            params["ru_session_id"] = this["session_id"].orEmpty()
            params["viewer_id"] = this["user_id"].orEmpty()
            params["user_auth"] = this["user_auth"].orEmpty()
            params["VTSmmm"] = this["event_timestamp"].orEmpty()
            params["time_zone"] = this["event_timezone"].orEmpty()
        }
        params["playlist_id"] =
            playlistStore.state.value.content.playlist?.id.orEmpty()
        params["watchtime"] = watchTimeProvider.getWatchTimeSeconds().toString()
        params["view_id"] = currentVideo?.viewId.orEmpty()
        params["player_carrier"] = "N/A"
        params["touch_point"] = "app"
        params["player_version"] = ""
        params["player_name"] = "android_main"
        params["contentCurrentPosition"] =
            playerEventsHolder.currentPosition.value.toLong().toString()
        params["contentStartPosition"] = contentStartPositionProvider.getContentStartPosition()
        params["cvid"] = cvidProvider.getCvid()
        // This fixed URL is used when there is no video or its url is null.
        val rl = currentVideo?.url
            ?: "http://videoservice.example"
        params["dl"] = rl
        // The bound gives values in 0 until Integer.MAX_VALUE, so they are never negative; random
        // and random_int are two independent draws.
        params["random"] = Random().nextInt(Integer.MAX_VALUE).toString()
        params["random_int"] = Random().nextInt(Integer.MAX_VALUE).toString()
        params["second"] = playerEventsHolder.currentPosition.value.toLong().toString()
        // "2" means an advertising id is present and "3" means none; dvid encodes the same split
        // as "3" and "5".
        params["uidt"] = if (uid != null) "2" else "3"
        // Dashes are stripped, so a 36-character UUID becomes 32 hex characters.
        params["uid"] = (uid ?: prefs.installUUID).replace("-", "")
        params["appn"] =
            Uri.encode(context.packageName ?: "local.html.smart.tv")
        params["appv"] =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        params["os"] = Uri.encode("Android ${Build.VERSION.RELEASE}")
        params["dvid"] = if (uid != null) "3" else "5"
        params["dvt"] = (uid ?: prefs.installUUID).replace("-", "")
        params["dvn"] = Build.MANUFACTURER.takeIf { s -> !s.isNullOrEmpty() }?.let { Uri.encode(it) }.orEmpty()
        params["dvm"] = Uri.encode(Build.MODEL)
        params["fts"] = ftsProvider.getFts().toString()
        params["contentDuration"] =
            currentVideo?.duration?.toString().orEmpty()
        params["contentTitle"] =
            currentVideo?.title.orEmpty()
        params["contentId"] =
            currentVideo?.videoId.orEmpty()
        params["trackid"] =
            currentVideo?.trackId?.toString().orEmpty()
        params["contentAutoplay"] =
            autoPlayProvider.isAutoPlayEnabled()
                .let { if (it) "1" else "0" }
        params["cid"] = prefs.installUUID
        params["pid"] =
            processUuid
        params["mid"] = midProvider.getMid().toString()
        params["date_now"] = System.currentTimeMillis().toString()
        params["unixtime"] =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
        params["puid2"] =
            currentVideo?.puidInfo?.puid2?.toString().orEmpty()
        params["puid3"] =
            currentVideo?.author?.id?.toString().orEmpty()
        params["puid4"] = "0"

        // The duration is read as milliseconds. For example, 125000 ms gives 125 s, which falls in
        // bucket "4" (120 ≤ 125 < 180). With no video the value is 0, which gives "0".
        val secondsValue = TimeUnit.MILLISECONDS
            .toSeconds(currentVideo?.duration ?: 0L)

        // Content duration bucket
        params["puid41"] = when {
            secondsValue < 30 -> "0"
            secondsValue < 60 -> "1"
            secondsValue < 90 -> "2"
            secondsValue < 120 -> "3"
            secondsValue < 180 -> "4"
            secondsValue < 240 -> "5"
            secondsValue < 300 -> "6"
            secondsValue < 600 -> "7"
            secondsValue < 900 -> "8"
            secondsValue < 1800 -> "9"
            secondsValue < 3600 -> "10"
            secondsValue < 5400 -> "11"
            secondsValue < 7200 -> "12"
            else -> "13"
        }

        val surfaceSize = newPlayerController.playerFlow.value?.surfaceSize
        val width = surfaceSize?.width
        val height = surfaceSize?.height

        // Player surface size bucket
        params["puid42"] = if (width != null && height != null) {
            when {
                width == 0 || height == 0 -> "4"
                width < 400 || height < 225 -> "5"
                width < 640 || height < 360 -> "0"
                width < 960 || height < 540 -> "1"
                width < 1280 || height < 720 -> "2"
                else -> "3"
            }
        } else {
            ""
        }
        // "1" only in Fullscreen mode; every other UI mode gives "0".
        params["puid39"] =
            if (newPlayerController.uiMode != RenritecUiModePluginForClient.PlayerUiMode.Fullscreen) {
                "0"
            } else {
                "1"
            }

        val screenHeight = getScreenHeight(context)
        // Converts dp to pixels, rounding by adding 0.5 before truncating. For example, 360 dp at
        // density 3.0 gives 1080.5, which becomes 1080.
        val screenWidth = context.resources.configuration.screenWidthDp
            .toFloat()
            .times(context.resources.displayMetrics.density)
            .plus(0.5f)
            .toInt()
        // Pixels divided by dpi give inches. For example, 2340 px / 400 ydpi = 5.85 and 1080 / 400
        // xdpi = 2.7, so the diagonal is about 6.44 and puid36 becomes "3".
        val heightInInches =
            screenHeight.div(context.resources.displayMetrics.ydpi)
        val widthInInches =
            screenWidth.div(context.resources.displayMetrics.xdpi)
        // Screen diagonal in inches
        params["puid36"] =
            if (sqrt(heightInInches.toDouble().pow(2.0) + widthInInches.toDouble().pow(2.0)) >= 6.5)
                "4"
            else
                "3"
        params["eid1"] =
            currentVideo?.trackId?.toString().orEmpty()
        params["eid2"] = prefs.sessionUUID
        // Tags with a null name are filtered out first, so the !! in the transform never sees
        // null; names are joined with spaces.
        params["pk"] = currentVideo
            ?.tags
            ?.filter { x -> x.name != null }
            ?.joinToString(" ", transform = { it.name!! }).orEmpty()
        params["pd"] = calendarInstance.get(Calendar.DAY_OF_MONTH).toString()
        // Uses Calendar's numbering, where Sunday is 1 and Saturday is 7.
        params["pw"] = calendarInstance.get(Calendar.DAY_OF_WEEK).toString()
        params["pv"] = calendarInstance.get(Calendar.HOUR_OF_DAY).toString()
        params["advertiser_id"] = uid?.toString().orEmpty()
        params["player_code"] = "3"
        params["target"] = "mobile"
        // "1" only when the first live stream exists and has a url.
        params["live"] =
            if (currentVideo?.liveInfo?.streams?.firstOrNull()?.url != null)
                "1"
            else
                "0"
        params["manufacturer"] = Build.MANUFACTURER
        params["authorid"] =
            currentVideo?.author?.id?.toString().orEmpty()
        params["ydevid"] = deviceIdProvider.get()
        params["event_source"] = "videoservice"
        params["url_location"] = ""
        params["ab_tag"] = ""
        params["id_website"] = ""
        params["id_distribution"] = ""
        params["yclid"] = ""
        params["yclid_p"] = ""
        params["rline_id"] = ""

        return params
    }

    companion object {
        /**
         * Created once when the companion is initialised, so every instance and call in the
         * process reports the same pid.
         */
        private val processUuid = UUID.randomUUID().toString()
    }
}
