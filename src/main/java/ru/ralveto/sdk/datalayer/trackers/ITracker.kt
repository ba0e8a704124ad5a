package ru.ralveto.sdk.datalayer.trackers

import org.json.JSONObject

/**
 * Интерфейс трекера
 */
internal interface ITracker {

    /**
     * Трекинг события
     */
    fun trackEvent(
        event: AnalyticsEvent?,
        screenName: String,
        value: String,
        reqId: String,
        flowName: String?,
        errorMessage: String?,
        errorDescription: String?,
        quuid: String,
        loginTag: String?,
        code: String?,
        taskId: Int?,
        callback: suspend (url: String, method: String, payload: JSONObject) -> Unit
    )
}
