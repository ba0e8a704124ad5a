/*
 * Builds the flat string map of analytics parameters for the TV player. It draws on injected
 * providers, the playlist selection, the player events holder, build info, shared preferences and
 * an optional advertising id. initialize must be called with the active Player before getParams,
 * or the surface-size bucket comes out empty. getParams suspends because the surface size and
 * screen diagonal are read on the main dispatcher. The pid in the companion object is created once
 * when the companion is initialized and is shared by every instance.
 */
package ru.renritec.common.optionsanalytics.tv

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.media3.common.Player
import java.util.Calendar
import java.util.Random
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.analytics.core.data.DefaultParamsProvider
import ru.renritec.common.optionsanalytics.common.providers.ContentStartPositionProvider
import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingService
import ru.renritec.core.utils.screenHeight
import ru.renritec.core.utils.screenWidth
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.analytics.options.based.core.parametersbuilder.ParametersBuilder
import ru.renritec.player.analytics.options.based.renritec.providers.fts.FtsProvider
import ru.renritec.player.analytics.options.based.renritec.providers.mid.MidProvider
import ru.renritec.player.analytics.options.based.renritec.providers.watchtime.WatchtimeProvider
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.cvid.CvidProvider
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs

/**
 * Implements ParametersBuilder. Every value in the result is a string, and missing data becomes an
 * empty string rather than an absent key, with the fixed fallbacks below as the only exceptions.
 */
internal class RenritecParametersBuilder(
    private val context: Context,
    private val ftsProvider: FtsProvider,
    private val midProvider: MidProvider,
    private val cvidProvider: CvidProvider,
    private val playlistStore: PlaylistStore,
    private val autoplayManager: AutoplayManager,
    private val watchtimeProvider: WatchtimeProvider,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val defaultParamsProvider: DefaultParamsProvider,
    private val contentStartPositionProvider: ContentStartPositionProvider,
    private val pageLoadIdHolder: PageLoadIdHolder
) : ParametersBuilder {

    /**
     * Stays null until initialize runs. While it is null, getVideoSizeId yields an empty puid42.
     */
    private var player: Player? = null
    private val prefs = SharedPrefs.getInstance(context)

    /**
     * Returns null when no playlist is selected, and getParams turns that into an empty
     * playlist_id.
     */
    private fun getCurrentPlaylistId(): String? {
        val state = playlistStore.state.value
        return state.selection.playlistId?.id
    }

    fun initialize(player: Player) {
        this.player = player
    }

    /**
     * Each call rebuilds the map from scratch and takes fresh random numbers, timestamps and
     * provider values.
     */
    override suspend fun getParams(): Map<String, String> {
        // advertising id is optional: any failure leaves it null
        val advertisingId: String? = kotlin.runCatching {
            AdvertisingService.instance
        }.getOrNull()?.let { service ->
            kotlin.runCatching { service.getAdvertisingClientInfo() }.getOrNull()?.id
        }

        // A single Calendar snapshot is used for pd, pw and pv, so those three fields agree with
        // each other.
        val cal = Calendar.getInstance()

        val params = mutableMapOf<String, String>()

        val commonParameters = defaultParamsProvider.getCommonParameters()
        // Null values become empty strings. This means an absent key and a null value produce the
        // same "" below.
        val defaultParams = commonParameters.mapValues { (_, value) -> value ?: "" }
        params["ru_cid"] = defaultParams["cid"] ?: ""
        params["ru_session_id"] = defaultParams["session_id"] ?: ""
        params["viewer_id"] = defaultParams["user_id"] ?: ""
        params["user_auth"] = defaultParams["user_auth"] ?: ""
        params["VTSmmm"] = defaultParams["event_timestamp"] ?: ""
        params["time_zone"] = defaultParams["event_timezone"] ?: ""
        params["playlist_id"] = getCurrentPlaylistId().orEmpty()
        params["watchtime"] = watchtimeProvider.get().toString()
        params["view_id"] = playOptions()?.viewId.orEmpty()
        params["player_carrier"] = "N/A"
        params["touch_point"] = "app"
        params["player_version"] = ""
        params["player_name"] = "android_tv"
        // The position is converted with toLong, so any fraction is dropped: 12.9 becomes "12".
        // The second field repeats the same value.
        params["contentCurrentPosition"] =
            playerEventsHolder.playerCurrentPositionSec.value.toLong().toString()
        params["contentStartPosition"] =
            contentStartPositionProvider.contentStartPosition
        params["cvid"] = cvidProvider.lastCvid
        params["dl"] = playOptions()?.referer ?: "http://renritec.ru"
        // These are two independent Random instances. Each draws a value in 0..Int.MAX_VALUE-1, so
        // random and random_int normally differ.
        params["random"] = Random().nextInt(Int.MAX_VALUE).toString()
        params["random_int"] = Random().nextInt(Int.MAX_VALUE).toString()
        params["second"] =
            playerEventsHolder.playerCurrentPositionSec.value.toLong().toString()
        // The flag is "2" when an advertising id was obtained and "3" otherwise. The uid fallback
        // is installUUID, and either value has its dashes stripped.
        params["uidt"] = if (advertisingId == null) "3" else "2"
        params["uid"] = (advertisingId ?: prefs.installUUID).replace("-", "")
        // The package name is URI-encoded. The literal is used only if packageName is null.
        params["appn"] = Uri.encode(context.packageName ?: "local.html.smart.tv")
        // версия приложения
        params["appv"] = context.packageManager.getPackageInfo(context.packageName, 0)?.versionName.orEmpty()
        params["os"] = Uri.encode("Android ${Build.VERSION.RELEASE}")
        // Pairs with dvt the same way uidt pairs with uid: "3" when an advertising id was
        // obtained, "5" otherwise.
        params["dvid"] = if (advertisingId == null) "5" else "3"
        params["dvt"] = (advertisingId ?: prefs.installUUID).replace("-", "")
        // An empty manufacturer gives "" here, while the manufacturer field further down keeps the
        // raw Build value.
        params["dvn"] = Build.MANUFACTURER?.let { if (it.isNotEmpty()) Uri.encode(it) else null }.orEmpty()
        params["dvm"] = Uri.encode(Build.MODEL)
        params["fts"] = ftsProvider.getValue()
        params["contentDuration"] = playOptions()?.duration?.toString() ?: ""
        params["contentTitle"] = playOptions()?.title.orEmpty()
        params["contentId"] = playOptions()?.videoId.orEmpty()
        params["trackid"] = playOptions()?.id?.toString() ?: ""
        params["contentAutoplay"] = if (autoplayManager.isAutoplayEnabled()) "1" else "0"
        params["cid"] = prefs.installUUID
        params["pid"] = pid
        params["mid"] = midProvider.get().toString()
        params["date_now"] = System.currentTimeMillis().toString()
        // This reads the clock separately from date_now, so the two can differ by a tick.
        params["unixtime"] = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
        params["puid2"] = playOptions()?.category?.id?.toString() ?: ""
        params["puid3"] = playOptions()?.author?.id?.toString() ?: ""
        params["puid4"] = "0"
        // длительность видео
        params["puid41"] = getVideoDurationId(playOptions()?.duration ?: 0L)
        // puid42: размер поверхности плеера
        params["puid42"] = getVideoSizeId()
        params["puid39"] = "1"
        // диагональ экрана
        params["puid36"] = if (diagonalInches() >= 6.5) "4" else "3"
        params["eid1"] = playOptions()?.id?.toString() ?: ""
        params["eid2"] = prefs.sessionUUID
        // pk теги
        params["pk"] = playOptions()?.tags?.filter { it.id != null }?.joinToString(" ") { it.id?.toString() ?: "" } ?: ""
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). HOUR_OF_DAY runs from 0 to 23
        // in the default time zone.
        params["pd"] = cal.get(Calendar.DAY_OF_MONTH).toString()
        params["pw"] = cal.get(Calendar.DAY_OF_WEEK).toString()
        params["pv"] = cal.get(Calendar.HOUR_OF_DAY).toString()
        params["advertiser_id"] = advertisingId ?: ""
        params["player_code"] = "3"
        params["target"] = "tv"
        // The stream counts as live only if the first HLS live stream has a non-null url.
        params["live"] = if (playOptions()?.liveStreams?.hls?.firstOrNull()?.url != null) "1" else "0"
        params["manufacturer"] = Build.MANUFACTURER
        params["authorid"] = playOptions()?.author?.id?.toString() ?: ""
        params["event_source"] = "renritec"
        params["url_location"] = ""
        params["ab_tag"] = ""
        params["id_website"] = ""
        params["id_distribution"] = ""
        params["yclid"] = ""
        params["yclid_p"] = ""
        params["rline_id"] = ""
        params["device_orientation"] = "H"
        params["pageload_id"] = pageLoadIdHolder.pageLoadId.toString()
        return params
    }

    /**
     * Only PlayOptions.Video is used, and any other option type gives null, which empties every
     * content field. Each call re-reads the holder, so a change during getParams can mix values
     * from two different play options.
     */
    private fun playOptions(): PlayOptions.Video? {
        return playerEventsHolder.playOptions.value as? PlayOptions.Video
    }

    /**
     * Converts milliseconds to whole seconds and returns the first bucket whose upper bound
     * exceeds them. For example, 95000 ms is 95 s, which gives "3". A missing duration arrives as
     * 0 and gives "0".
     */
    private fun getVideoDurationId(duration: Long): String {
        val sec = TimeUnit.MILLISECONDS.toSeconds(duration)
        return when {
            sec < 30 -> "0"
            sec < 60 -> "1"
            sec < 90 -> "2"
            sec < 120 -> "3"
            sec < 180 -> "4"
            sec < 240 -> "5"
            sec < 300 -> "6"
            sec < 600 -> "7"
            sec < 900 -> "8"
            sec < 1800 -> "9"
            sec < 3600 -> "10"
            sec < 5400 -> "11"
            sec < 7200 -> "12"
            else -> "13"
        }
    }

    /**
     * Both dimensions must meet a tier's minimum. For example, 1920x1080 gives "3", while 1000x500
     * fails the 960x540 tier on height and falls to "1". A null player or surface size gives "",
     * and a zero dimension gives "4".
     */
    private suspend fun getVideoSizeId(): String {
        return withContext(Dispatchers.Main) {
            val width = player?.surfaceSize?.width
            val height = player?.surfaceSize?.height

            when {
                width == null || height == null -> ""
                width == 0 || height == 0 -> "4"
                width >= 1280 && height >= 720 -> "3"
                width >= 960 && height >= 540 -> "2"
                width >= 640 && height >= 360 -> "1"
                width >= 400 && height >= 225 -> "0"
                else -> "5"
            }
        }
    }

    /**
     * Converts pixels to inches per axis with the separate x and y densities, then applies
     * Pythagoras. For example, 1920 px at 240 dpi is 8 in and 1080 px at 180 dpi is 6 in, so the
     * diagonal is 10.
     */
    private suspend fun diagonalInches(): Double {
        return withContext(Dispatchers.Main) {
            val widthInches = context.screenWidth / context.resources.displayMetrics.xdpi
            val heightInches = context.screenHeight / context.resources.displayMetrics.ydpi
            sqrt(widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0))
        }
    }

    companion object {
        /**
         * Held in the companion object, so every builder and every getParams call reports the same
         * pid for the lifetime of the class.
         */
        private val pid = UUID.randomUUID().toString()
    }
}
