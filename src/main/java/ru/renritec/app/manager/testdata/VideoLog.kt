/*
 * Holds one video's diagnostic data: device details read at construction, plus the counters and
 * lists that TestDataSender fills. Gson turns it into JSON, with keys taken from the field names.
 */
package ru.renritec.app.manager.testdata

import android.os.Build
import java.util.ArrayList

class VideoLog {

    private var version = "5.2.11"
    private val manufacturer = Build.MANUFACTURER ?: ""
    private val model = Build.MODEL ?: ""
    private val androidVersionCode = Build.VERSION.SDK_INT
    private val androidVersionName = Build.VERSION.RELEASE



    var bufferizationCountEmpty = 0
    var bufferizationCountQuality = 0
    var bufferizationCountSeek = 0
    var bufferizationCountStartig = 0
    var videoErrorCount = 0
    var chunkCountStartedDownload = 0
    var hlsResourceLoadErrorCount = 0
    /**
     * Set only just before a send, not while events arrive.
     */
    var chunkCount = 0
    var isLive = false
    val kilobyterates = ArrayList<Int>()
    val net = ArrayList<VideoLogNet>()
    var videoId: String = ""
    val events = ArrayList<VideoLogEvent>()
}
