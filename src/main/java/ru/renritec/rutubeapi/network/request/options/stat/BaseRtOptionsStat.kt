package ru.renritec.rutubeapi.network.request.options.stat

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @property calledCount Сколько раз была вызвана статистика
 *
 * @property lastCalledSecond Секунда, на которой последний раз вызывалась статистика
 *
 */
abstract class BaseRtOptionsStat(
    @SerializedName("name")
    open val name: String?,
    @SerializedName("start")
    open val start: Float?,
    @SerializedName("count")
    open val count: Int?,
    @SerializedName("delay")
    open val delay: Float?,
    @SerializedName("body")
    open val body: String?,
) : Serializable {

    /**
     * Runtime counters, starting at 0; onCalled updates both.
     */
    var calledCount: Int = 0

    var lastCalledSecond: Int = 0

    /**
     * Each call adds one to calledCount and overwrites lastCalledSecond with videoProgress.
     */
    fun onCalled(videoProgress: Int) {
        calledCount++
        lastCalledSecond = videoProgress
    }
}
