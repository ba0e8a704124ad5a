package ru.renritec.rutubeapi.network.executor

import kotlinx.coroutines.channels.SendChannel

/**
 * Told when the list of requests waiting to be sent again changes.
 */
interface IRtNetworkExecutorListener {
    /**
     * @param url the last request put on the list, null when the list was emptied
     * @param count how many requests wait now
     * @param lastCode the code of that request's response, null when there was no answer
     */
    fun onTryLaterRequestsCountChanged(url: String?, count: Int, lastCode: Int?)
}

/**
 * The state of the try-later list as [observeOnTryLaterRequests] emits it.
 */
data class TryLaterInfo(val url: String?, val count: Int, val lastCode: Int?)

/**
 * Sends each change of the try-later list into [channel].
 */
class TryLaterListener(private val channel: SendChannel<TryLaterInfo>) : IRtNetworkExecutorListener {
    override fun onTryLaterRequestsCountChanged(url: String?, count: Int, lastCode: Int?) {
        channel.trySend(TryLaterInfo(url, count, lastCode))
    }
}
