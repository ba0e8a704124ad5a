/*
 * Base callback for requests whose response is a BaseResponse subtype. Every hook has an empty
 * default body, so subclasses override only the ones they need. onError and onAfterRequest may
 * receive null.
 */
package ru.renritec.testapp.ui

import android.content.Context
import ru.renritec.rutubeapi.network.request.base.BaseResponse

/**
 * Абстрактный листенер
 */
abstract class AbstractRequestListener<in T : BaseResponse>(private val context: Context?) {

    constructor() : this(null)

   open fun onSuccess(successResponse: T) {
    }

    open fun onError(response: T?){}

    open fun onCancel() {}

    open fun onAfterRequest(response: T?){}
}
