/*
 * Lets an implementation inspect a typed response, use an onHandled callback, and return a
 * Boolean.
 */
package ru.renritec.rutubeapi.network.executor

import ru.renritec.rutubeapi.network.request.base.BaseResponse

interface IInterceptor {
    fun <E : BaseResponse> interceptResponse(response: E, onHandled: (E) -> Unit): Boolean
}
