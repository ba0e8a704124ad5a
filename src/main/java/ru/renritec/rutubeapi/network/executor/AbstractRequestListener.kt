/*
 * Base callback for requests whose result is a BaseResponse subtype, where every hook does nothing
 * by default so subclasses override only what they need. onAfterRequest takes a nullable result,
 * unlike onSuccess and onError.
 */
package ru.renritec.rutubeapi.network.executor

import android.content.Context
import ru.renritec.rutubeapi.network.request.base.BaseResponse

abstract class AbstractRequestListener<T: BaseResponse> @JvmOverloads constructor(private val context: Context? = null) {

    open fun onSuccess(@Suppress("UNUSED_PARAMETER") successResponse: T) {}

    open fun onError(@Suppress("UNUSED_PARAMETER") response: T) {}

    open fun onAfterRequest(@Suppress("UNUSED_PARAMETER") result: T?) {}
}
