/*
 * Answers selected requests from bundled asset files instead of the network, as a debug form of
 * the network executor. The init block turns a table of URL fragments into regular expressions
 * held in urlMocks. execRequestSync builds each request's full URL and asks mockUrl for the first
 * pattern that matches it. With no match the request goes to the parent executor; with a match it
 * sleeps, reads the mapped asset and builds a response from its text. The companion's testVideos
 * list holds video ids, and those named DEBUG_ line up with the mock fragments, so requests for
 * them get canned responses.
 */
package ru.renritec.rutubeapi.network.executor

import android.content.Context
import android.util.Log

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.utils.addParametersToUrl

open class RtDebugNetworkExecutor(
    context: Context,
    endpoint: Endpoint,
    loggingEnabled: Boolean = true,
    authDelegate: RtAuthDelegate?,
    deviceIdInterceptor: DeviceIdInterceptor,
    visitorIdInterceptor: VisitorIdInterceptor
) : RtNetworkExecutor(
    context = context,
    endpoint = endpoint,
    loggingEnabled = loggingEnabled,
    authDelegate = authDelegate,
    deviceIdInterceptor = deviceIdInterceptor,
    visitorIdInterceptor = visitorIdInterceptor
) {

    /**
     * Ordered pairs of a compiled URL pattern and an asset path relative to DEBUG_URL_PREFIX. The
     * list is filled once in init and only read afterwards. Its order decides which mock wins when
     * several patterns fit one URL.
     */
    private val urlMocks = mutableListOf<Pair<Pattern, String>>()

    companion object {
        private const val DEBUG_URL_PREFIX = "test/network/"

        // Shared by all instances, and the ArrayList copy gives callers a mutable list. Entries
        // whose id starts with DEBUG_ match mock keys below, e.g. DEBUG_POSTROLL matches
        // options/DEBUG_POSTROLL. The other ids appear nowhere in the mock table.
        val testVideos = ArrayList(mutableListOf<TestVideo>().apply {
            add(TestVideo("Reutov TV Test [RENRITEC]", "b8c4adf41fb616d9a3c284b549acfb55"))

            add(TestVideo("Dash DRM [LOCAL]", "DEBUG_DASH_DRM"))

            // VAST/VPAID TESTS
            // Ads
            add(TestVideo("Vpaid JS preroll", "DEBUG_VPAID_JS"))
            add(TestVideo("MRAID JS preroll", "DEBUG_MRAID_JS"))

            // Prerolls
            add(TestVideo("Preroll, current test [LOCAL]", "DEBUG_CLICKABLE_ROLL"))
            add(
                TestVideo(
                    "Pausebanner, start 10, delay 5, count 3 [LOCAL]",
                    "DEBUG_PAUSEBANNER"
                )
            )

            add(
                TestVideo(
                    "Preroll, double media file [LOCAL]",
                    "DEBUG_DOUBLE_MEDIA_FILE"
                )
            )
            add(
                TestVideo(
                    "Pauseroll and pauserollblock",
                    "DEBUG_PAUSEROLLS"
                )
            )
            add(
                TestVideo(
                    "3 prerolls: all clickable [LOCAL]",
                    "DEBUG_TRIPLE_PREROLL"
                )
            )
            // Clickable Preroll
            add(TestVideo("Preroll, clickable [LOCAL]", "DEBUG_"))

            add(TestVideo("Postroll [LOCAL]", "DEBUG_POSTROLL"))

            // Non-Clickable Preroll
            add(
                TestVideo(
                    "Preroll. not clickable [LOCAL]",
                    "DEBUG_PREROLL_NOCLICK"
                )
            )

            // Cue point midrolls
            add(
                TestVideo(
                    "Midroll, cuepoint at 5 sec [LOCAL]",
                    "DEBUG_CUEPOINT_5_sec"
                )
            )

            // linear midrolls
            add(
                TestVideo(
                    "Midroll, at 10 sec [LOCAL]",
                    "DEBUG_MIDROLL"
                )
            )

            add(
                TestVideo(
                    "Midroll, at 10 sec, count = 2 [LOCAL]",
                    "DEBUG_MIDROLL_COUNT_2"
                )
            )

            add(
                TestVideo(
                    "3 midrolls, at 10 sec [LOCAL]",
                    "DEBUG_TRIPLE_MIDROLL"
                )
            )

            // Normal Videos
            add(TestVideo("Video 18+ [RENRITEC]", "da100ee5d0c5c215c3e0d8bd51b761db"))
            add(
                TestVideo(
                    "ТНТ. Best, Полчаса юмора про коррупцию [RENRITEC]",
                    "e6e4176cde05acca02c9dee846e0b05e"
                )
            )
            add(
                TestVideo(
                    "ТНТ. Best, Полчаса юмора про актёров [RENRITEC]",
                    "c33c1c22d34327d864ad9e62bd536052"
                )
            )
            add(TestVideo("Live stream without DVR [RENRITEC]", "546602986e6a424d74d594876ddb3f04"))
            add(TestVideo("Live stream with DVR [RENRITEC]", "42a58f895935bbf495089a2e1fe15e46"))
        })
    }

    init {

        // Keys are URL fragments of the form "segment/ID" and values are asset paths. List order
        // matters because mockUrl returns on the first hit.
        val mocks = mutableListOf<Pair<String, String>>()
        mocks += Pair("VAST/DEBUG_VPAID_JS", "vast/vpaid_js.xml")
        mocks += Pair("VAST/DEBUG_MRAID_JS", "vast/mraid_js.xml")
        mocks += Pair("VAST/DEBUG_NOBANNER", "vast/nobanner.xml")
        mocks += Pair("VAST/DEBUG_CURRENT_TEST", "vast/current_test.xml")
        mocks += Pair("VAST/DEBUG_DOUBLE_MEDIA_FILE", "vast/roll_double_media_file.xml")

        // DEFAULT clickable roll
        mocks += Pair("VAST/DEBUG_CLICKABLE_ROLL", "vast/default_roll.xml")
        // DEFAULT Wrapper roll
        mocks += Pair("VAST/DEBUG_WRAPPER_DEFAULT_ROLL", "vast/wrapper_default_roll.xml")

        // DEFAULT not clickable roll
        mocks += Pair("VAST/DEBUG_NOCLICK_ROLL", "vast/non_clickable_roll.xml")

        // empty answer
        mocks += Pair("VAST/DEBUG_EVENT", "vast/empty.xml")

        mocks += Pair("options/DEBUG_DASH_DRM", "options/options_dash_drm.json")

        mocks += Pair("options/DEBUG_PREROLL_CURRENT_TEXT", "options/options_preroll_skip_test.json")
        mocks += Pair("options/DEBUG_VPAID_JS", "options/vpaid_js.json")
        mocks += Pair("options/DEBUG_MRAID_JS", "options/mraid_js.json")
        mocks += Pair("options/DEBUG_TRIPLE_PREROLL", "options/triple_preroll.json")
        mocks += Pair(
            "options/DEBUG_DOUBLE_MEDIA_FILE",
            "options/preroll_double_media_file.json"
        )
        // This must come before options/DEBUG_MIDROLL. That pattern would also match a URL
        // containing options/DEBUG_MIDROLL_COUNT_2, and the earlier entry wins.
        mocks += Pair("options/DEBUG_MIDROLL_COUNT_2", "options/midroll_count_2.json")

        // DEFAULT midroll
        mocks += Pair("options/DEBUG_MIDROLL", "options/midroll.json")
        // DEFAULT Wrapper roll
        mocks += Pair("options/DEBUG_WRAPPER_DEFAULT_ROLL", "options/preroll_wrapper.json")
        // DEFAULT postroll
        mocks += Pair("options/DEBUG_POSTROLL", "options/postroll.json")
        // DEFAULT pauserolls
        mocks += Pair("options/DEBUG_PAUSEROLLS", "options/pauseroll_and_pauserollblock.json")
        // DEFAULT pause banner
        mocks += Pair("options/DEBUG_PAUSEBANNER", "options/pausebanner.json")

        mocks += Pair("options/DEBUG_TRIPLE_MIDROLL", "options/triple_midroll.json")

        mocks += Pair("options/DEBUG_CUEPOINT_5_sec", "options/midroll.json")
        mocks += Pair("options/DEBUG_PREROLL_NOCLICK", "options/options_preroll_not_clickable.json")
        // Catch-all for any options URL with a DEBUG_ id not matched above, so it has to stay last
        // among the options keys. For example, DEBUG_CLICKABLE_ROLL has no options key of its own
        // and gets options_preroll_clickable.json here.
        mocks += Pair("options/DEBUG_", "options/options_preroll_clickable.json")

        mocks += Pair("trackinfo/DEBUG_CUEPOINT_5_sec", "trackinfo/trackinfo_cuepoints.json")

        // Same catch-all role for trackinfo. It sits after the cue point entry so
        // DEBUG_CUEPOINT_5_sec still gets its own file.
        mocks += Pair("trackinfo/DEBUG_", "trackinfo/default_trackinfo.json")

        for (mock in mocks) {
            // matches() tests the whole string, so wrapping the key in ".*" lets it match the key
            // anywhere in the URL.
            val p = Pattern.compile(
                ".*" + mock.first + ".*",
                Pattern.MULTILINE
            )
            urlMocks.add(Pair(p, mock.second))
        }
    }

    /**
     * load stream from assets and return content as string
     *
     * @param context android Context
     * @param name mock file name
     * @return mock content
     */
    private fun loadAssetTextAsString(context: Context, name: String): String? {
        var `is`: BufferedReader? = null
        try {
            val sb = StringBuilder()
            // The asset is looked up by its path inside the app's assets, e.g.
            // "test/network/options/postroll.json".
            `is` = BufferedReader(InputStreamReader(context.assets.open(name)))
            var line: String? = `is`.readLine()

            var first = true
            while (line != null) {
                // readLine drops line terminators, so lines are rejoined with '\n' and no trailing
                // newline is added. An empty asset yields an empty string.
                if (first) first = false else sb.append('\n')
                sb.append(line)
                line = `is`.readLine()
            }
            val ret = sb.toString()
            return ret
        } catch (e: IOException) {
            // A missing or unreadable asset returns null, which execRequestSync turns into a 404
            // response.
            Log.e(tag, "Error opening asset $name")
            return null
        } finally {
            // the reader is closed on every path, a failed close is only logged
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    Log.e(tag, "Error closing asset $name")
                }
            }
        }
    }

    /**
     * The pattern must cover the entire input; finding it in only part of the input is not enough.
     */
    private fun matches(regexp: Pattern, test: String): Boolean {
        val m = regexp.matcher(test)
        return m.matches()
    }

    /**
     * mock url action
     *
     * @param url original mock url
     * @return mocked name if need, or null if not
     */
    private fun mockUrl(url: String): String? {
        // Linear scan in insertion order, where the first matching pattern decides the asset.
        for (value in urlMocks) {
            val p = value.first
            val r = value.second
            if (matches(p, url)) {
                // For example, a URL containing "options/DEBUG_POSTROLL" becomes
                // "test/network/options/postroll.json".
                return DEBUG_URL_PREFIX + r
            }
        }
        return null
    }

    @Throws(IllegalAccessException::class, InstantiationException::class, InterruptedException::class)
    override fun <E : BaseResponse, T : BaseRequest<out E>> execRequestSync(request: T): E {
        // Patterns are tested against the trimmed request URL with the endpoint's extra GET
        // parameters already appended. A null result from addParametersToUrl throws here.
        val url = addParametersToUrl(
            request.getUrl(endpoint).trim().toString(),
            endpoint.getAdditionalGetParameters()
        )!!
        // When no key matches, the request goes through the parent executor unchanged, and nothing
        // below runs.
        val mockedUrl = mockUrl(url) ?: return super.execRequestSync(request)
        if (debugLogEnabled) {
            Functions.log(tag, "Debug request: $url")
        }
        // Blocks the calling thread for the request's own debug delay, so mocked answers arrive
        // with a delay. This call is why InterruptedException is declared.
        Thread.sleep(request.debugDelayMillis())

        val answer = loadAssetTextAsString(context, mockedUrl)

        // A null answer from a missing asset is reported as status 404 with null content.
        // Otherwise the status is 200 and the content is the asset text. No content type is passed
        // in either case.
        return createResponseFromString(
            request = request,
            content = answer,
            status = if (answer == null) 404 else 200,
            contentType = null
        )
    }
}
