/*
 * Outcome of fetching serial info: Success wraps the response, while NotAvailable and Failed carry
 * no data.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.data.model

sealed interface SerialContentInfoResult {
    data class Success(val response: SerialContentInfoResponse) : SerialContentInfoResult
    object NotAvailable : SerialContentInfoResult
    object Failed : SerialContentInfoResult
}
