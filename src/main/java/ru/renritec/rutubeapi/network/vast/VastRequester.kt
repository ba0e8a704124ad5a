/*
 * Loads a VAST ad chain. Each response is appended to a shared list. A wrapper response triggers a
 * follow-up request for the first ad's wrapped URI, and an inline response ends the load through
 * callFinish. Failures go to onBranchLoadedWithoutSuccess, which walks the loaded list from the
 * end looking for a VAST that still has two or more ads, drops its first ad and retries with the
 * next one, or else finishes with the error. One time budget covers the whole chain: each request
 * subtracts its own elapsed time and passes the rest on. Every branch ends either in another
 * request or in callFinish.
 */
package ru.renritec.rutubeapi.network.vast

import java.util.concurrent.TimeoutException

import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.utils.addParametersToUrl
import ru.renritec.rutubeapi.network.vast.exception.UnknownVastException
import ru.renritec.rutubeapi.network.vast.exception.VastInvalidResponseCodeException
import ru.renritec.rutubeapi.network.vast.exception.VastNoAdException
import ru.renritec.rutubeapi.network.vast.exception.VastNoBannerException
import ru.renritec.rutubeapi.network.vast.exception.VastTimeoutException
import ru.renritec.rutubeapi.network.vast.exception.VastWrapperLimitExcceed

/**
 * Vast клиент
 * @param networkExecutor исполнитель запросов
 */
class VastRequester(
    val networkExecutor: RtNetworkExecutor
) {

    /**
     * Times are in milliseconds. MAX_WRAPPER_COUNT is compared with the size of the whole loaded
     * list, so it counts every loaded VAST, not just wrappers.
     */
    companion object {
        /**
         * Таймаут запроса одного VAST XML
         */
        private const val DEFAULT_XML_TIMEOUT_MILLIS = 3500

        /**
         * Максимальное количество wrapper'ов до получения Vast который должен содержать первичные данные
         */
        private const val MAX_WRAPPER_COUNT = 5

        /**
         * Если на загрузку осталось меньше этого времени (мс), то
         * дальше ничего не загружаем, а завершаем загрузку с VastTimeoutException.
         */
        private const val MIN_NETWORK_DELAY = 20
    }

    /**
     * Загрузить Vast
     * @param request
     * @param listener
     * @param timeoutMillis - таймаут загрузки VAST XML. Если есть XML wrapper,
     * оставшееся время передаётся следующим запросам.
     */
    fun loadAd(
        request: VastRequest,
        listener: VastReqListener?,
        timeoutMillis: Int = DEFAULT_XML_TIMEOUT_MILLIS
    ) {
        // Starts with an empty loaded list and records the start time. That start time is used
        // only for millisSinceReq in the stats; the remaining budget is tracked separately for
        // each request from its own start.
        loadAd(
            request = request,
            loadedList = arrayListOf(),
            listener = listener,
            requestStartTs = System.currentTimeMillis(),
            timeout = timeoutMillis
        )
    }

    /**
     * Получает загруженные VAST-ответы и статистику загрузки.
     */
    interface VastReqListener {
        /**
         * Receives the list as it stands when the chain ends, wrappers included. On failure
         * stats.exception is set, and the list may be empty if nothing loaded.
         */
        fun onVastLoaded(
            vastList: List<VastResponse>, stats: VastReqStats
        )
    }

    /**
     * @param url - запрошенный ендпоинт
     * @param loadedVastsCount - сколько вастов загружено
     * @param wrapperCount - количество wrapper'ов среди загруженных вастов
     * @param millisSinceReq - сколько времени прошло со старта запроса
     */
    data class VastReqStats(
        val url: String,
        val exception: Exception?,
        val millisSinceReq: Long,
        val loadedVastsCount: Int,
        val wrapperCount: Int,
        val responseCode: Int,
    )

    /**
     * Выполнить завершающий загрузку коллбэк.
     *
     * При ошибке отправляются error-пиксели последнего загруженного VAST.
     *
     * @param exception ошибка, с которой завершается загрузка.
     * Отсутствие ошибки сигнализирует об успешной загрузке.
     */
    internal fun callFinish(
        listener: VastReqListener?,
        loadedVasts: ArrayList<VastResponse>,
        request: VastRequest,
        exception: Exception?,
        millisSinceReq: Long,
        responseCode: Int,
    ) {
        /**
         * Error URLs come only from the last loaded VAST. Each one is sent as a GET PixelRequest
         * through the same executor.
         */
        if (exception != null) {
            loadedVasts.lastOrNull()?.vast?.errors?.forEach { url ->
                networkExecutor.execute(PixelRequest(url, "GET", null))
            }
        }

        val endpoint = networkExecutor.endpoint
        /**
         * The URL reported in stats comes from the request passed in, which in a wrapper chain is
         * the request that ended the chain, not the first one.
         */
        val url = request.getUrl(endpoint)
        /**
         * The last item is excluded from the wrapper count only when it is final. For example,
         * three loaded VASTs ending in a final one give 2, and three ending in a non-final one
         * give 3.
         */
        val wrapperCount = if (loadedVasts.lastOrNull()?.vast?.isFinalVast() == true) {
            loadedVasts.size - 1
        } else {
            loadedVasts.size
        }
        /**
         * The !! throws if addParametersToUrl returns null, and then the listener is not called.
         */
        listener?.onVastLoaded(
            vastList = loadedVasts,
            stats = VastReqStats(
                url = addParametersToUrl(url, endpoint.getAdditionalGetParameters())!!,
                exception,
                millisSinceReq = millisSinceReq,
                loadedVastsCount = loadedVasts.size,
                wrapperCount = wrapperCount,
                responseCode = responseCode
            )
        )
    }

    /**
     * Обработка неудачной загрузки ветки: пробуем следующий рекламный блок
     * из ранее загруженных VAST, иначе завершаем загрузку.
     *
     * @param exception ошибка, с которой завершится загрузка, если альтернатив не осталось
     */
    fun onBranchLoadedWithoutSuccess(
        request: VastRequest,
        loadedVasts: ArrayList<VastResponse>,
        listener: VastReqListener?,
        requestStartTs: Long,
        timeoutLeft: Int,
        millisSinceReq: Long,
        exception: Exception?,
        responseCode: Int,
    ) {
        // Осекание по времени
        if (exception is VastTimeoutException) {
            callFinish(listener, loadedVasts, request, null, millisSinceReq, responseCode)
            return
        }
        // Осталось слишком мало времени, чтобы продолжать загрузку
        if (timeoutLeft < MIN_NETWORK_DELAY) {
            // When less than MIN_NETWORK_DELAY remains, the chain ends with VastTimeoutException
            // instead of trying another ad. For example, a 3500 budget with 3490 spent leaves 10,
            // which is below 20.
            callFinish(
                listener,
                loadedVasts,
                request,
                VastTimeoutException(),
                millisSinceReq,
                responseCode
            )
            return
        }

        // Ищем с конца VAST с несколькими объявлениями и пробуем следующее из них.
        val backup = ArrayList(loadedVasts)
        // backup is a copy, so trimming it leaves loadedVasts intact. Walking from the end, every
        // VAST with fewer than two ads is removed from backup. When a candidate is found, backup
        // therefore holds the list up to and including it. The VastResponse objects themselves are
        // shared, so changing a candidate's ad list also changes the same item in loadedVasts.
        for (i in backup.size - 1 downTo 0) {
            val loadedVastItem = backup.getOrNull(i) ?: continue
            if ((loadedVastItem.vast?.ad?.size ?: 0) >= 2) {
                // Drops the ad whose branch just failed, since the wrapper path always follows ad
                // 0. For example, with ads [A, B, C], a failed branch of A leaves [B, C] and loads
                // B's wrapped URI.
                loadedVastItem.vast?.ad?.removeAt(0)
                val url = loadedVastItem.vast?.ad?.getOrNull(0)?.wrapper?.wrappedUri
                // If the next ad has no wrapper URI, the search restarts with the same
                // loadedVasts. Because ad 0 was already removed, the same VAST is tried again with
                // one ad fewer, and it stops qualifying once it has fewer than two ads.
                if (url == null) {
                    onBranchLoadedWithoutSuccess(
                        request,
                        loadedVasts,
                        listener,
                        requestStartTs,
                        timeoutLeft,
                        millisSinceReq,
                        UnknownVastException(),
                        responseCode
                    )
                    return
                }
                val subRequest = VastRequest(
                    url = url,
                    groupId = request.groupId
                )
                // The retry uses backup as its loaded list, so responses loaded after the
                // candidate are dropped and new ones are appended after it.
                loadAd(
                    request = subRequest,
                    loadedList = backup,
                    listener = listener,
                    requestStartTs = requestStartTs,
                    timeout = timeoutLeft
                )
                return
            } else {
                backup.removeAt(i)
            }
        }

        // Альтернатив не осталось, завершаем с переданной ошибкой
        callFinish(
            listener = listener,
            loadedVasts = loadedVasts,
            request = request,
            exception = exception,
            millisSinceReq = millisSinceReq,
            responseCode = responseCode
        )
    }

    /**
     * Загрузить VAST и рекурсивно пройти по его wrapper'ам.
     *
     * @param loadedList список уже загруженных вастов
     * @param listener получатель результата загрузки
     * @param requestStartTs время старта всей загрузки в мсек
     * @param timeout оставшееся время на загрузку в мсек
     */
    internal fun loadAd(
        request: VastRequest,
        loadedList: ArrayList<VastResponse>,
        listener: VastReqListener?,
        requestStartTs: Long,
        timeout: Int
    ) {
        // This start time is read before the local check and is used only to measure this
        // request's share of the budget.
        val networkReqStart = System.currentTimeMillis()

        // Для Yandex и Google URL VAST-документ формируется локально
        var vastByRequestUrl = VastUrlPrehandler.getVastByRequestUrl(request)
        // A locally built VAST ends the chain at once with code 200 and millisSinceReq 0, even
        // deep in a wrapper chain, and it is not checked for being final. A parse failure in
        // getVastByRequestUrl throws RtParseException out of loadAd instead of reaching the
        // listener.
        if (vastByRequestUrl != null) {
            loadedList.add(vastByRequestUrl)
            callFinish(
                listener = listener,
                loadedVasts = loadedList,
                request = request,
                exception = null,
                millisSinceReq = 0,
                200
            )
            return
        }

        networkExecutor.execute(
            request = request,
            listener = object : AbstractRequestListener<VastResponse>() {
                override fun onAfterRequest(response: VastResponse?) {
                    // Only this request's duration is subtracted; for example, a timeout of 3500
                    // and a 1200 ms request leave 2300 for the next hop. The value can go
                    // negative, and on the failure paths the MIN_NETWORK_DELAY check then ends the
                    // chain.
                    val timeoutLeft = timeout - (System.currentTimeMillis() - networkReqStart)
                    val millisSinceReq = System.currentTimeMillis() - requestStartTs
                    // -1 is reported when there is no response or no code.
                    val responseCode = response?.code ?: -1
                    val rV = response?.vast
                    if (response == null || rV == null || !response.isSuccess()) {
                        // The first matching case wins. A transport timeout maps to
                        // VastTimeoutException even if a code is set. noBanner and noAd are
                        // checked only when there is no exception and the code is null or in
                        // 200..204.
                        val exception = when {
                            response?.exception is TimeoutException ->
                                VastTimeoutException()

                            response?.exception != null ->
                                response.exception!!

                            response?.code?.let { it < 200 || it >= 205 } == true ->
                                VastInvalidResponseCodeException(response!!.code!!)

                            response?.noBanner == true ->
                                VastNoBannerException()

                            response?.noAd == true ->
                                VastNoAdException()

                            else -> UnknownVastException()
                        }
                        onBranchLoadedWithoutSuccess(
                            request = request,
                            loadedVasts = loadedList,
                            listener = listener,
                            requestStartTs = requestStartTs,
                            timeoutLeft = timeoutLeft.toInt(),
                            millisSinceReq = millisSinceReq,
                            exception = exception,
                            responseCode = responseCode
                        )
                        return
                    }

                    // The response is appended before the limit check, so the limit counts it.
                    // With a limit of 5, the fifth loaded non-final VAST fails the branch with
                    // VastWrapperLimitExcceed and stays in the list that is passed on.
                    loadedList.add(response)

                    // Превышен лимит wrapper'ов
                    if (!rV.isFinalVast() && loadedList.size >= MAX_WRAPPER_COUNT) {
                        onBranchLoadedWithoutSuccess(
                            request = request,
                            loadedVasts = loadedList,
                            listener = listener,
                            requestStartTs = requestStartTs,
                            timeoutLeft = timeoutLeft.toInt(),
                            millisSinceReq = millisSinceReq,
                            exception = VastWrapperLimitExcceed(),
                            responseCode = responseCode
                        )
                        return
                    }

                    // Only the first ad's wrapper is followed; the other ads stay in the VAST as
                    // alternatives for onBranchLoadedWithoutSuccess. The same loadedList is passed
                    // down, so the whole chain shares one list.
                    if (rV.containWrappers()) {
                        // wrapper
                        val url = rV.ad?.getOrNull(0)
                            ?.wrapper?.wrappedUri
                        if (url == null) {
                            onBranchLoadedWithoutSuccess(
                                request = request,
                                loadedVasts = loadedList,
                                listener = listener,
                                requestStartTs = requestStartTs,
                                timeoutLeft = timeoutLeft.toInt(),
                                millisSinceReq = millisSinceReq,
                                exception = UnknownVastException(),
                                responseCode = responseCode
                            )
                            return
                        }
                        val subRequest = VastRequest(
                            url = url,
                            groupId = request.groupId
                        )
                        loadAd(
                            request = subRequest,
                            loadedList = loadedList,
                            listener = listener,
                            requestStartTs = requestStartTs,
                            timeout = timeoutLeft.toInt()
                        )
                    } else if (rV.isError()) {
                        // An error VAST fails the branch the same way a network failure does,
                        // which allows falling back to another ad. Anything else is treated as
                        // inline and finishes successfully.
                        onBranchLoadedWithoutSuccess(
                            request = request,
                            loadedVasts = loadedList,
                            listener = listener,
                            requestStartTs = requestStartTs,
                            timeoutLeft = timeoutLeft.toInt(),
                            millisSinceReq = millisSinceReq,
                            exception = UnknownVastException(),
                            responseCode = responseCode
                        )
                    } else {
                        // inline
                        callFinish(
                            listener = listener,
                            loadedVasts = loadedList,
                            request = request,
                            exception = null,
                            millisSinceReq = millisSinceReq,
                            responseCode = responseCode
                        )
                    }
                }
            },
            overrideTimeoutMillis = timeout
        )
    }
}
