/*
 * Describes one statistics request, with a URL template, timing values, an optional body and an
 * HTTP method name that defaults to GET. It also keeps mutable counters of its calls.
 */
package ru.renritec.rutubeapi.network.request.options

import ru.renritec.rutubeapi.network.common.METHOD

data class RtOptionsStat(
    val name: String?,
    var url_template: String?,
    val start: Float?,
    val count: Int?,
    val delay: Float?,
    val method: String = METHOD.GET.name,
    val body: String?
) {
    var calledCount: Int = 0
    var lastCalledSecond: Int = 0

    /**
     * Adds one to the call count and stores the given video progress as the last called second.
     */
    fun onCalled(videoProgress: Int) {
        calledCount++
        lastCalledSecond = videoProgress
    }
}
