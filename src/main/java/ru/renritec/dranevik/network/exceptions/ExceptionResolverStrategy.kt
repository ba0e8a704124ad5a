/*
 * Contract for turning a failure and its optional parsed error body into the Throwable that
 * callers receive.
 */
package ru.renritec.dranevik.network.exceptions

import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel

interface ExceptionResolverStrategy {

    fun resolve(
        error: Throwable,
        errorBody: ErrorBodyResponseModel?
    ): Throwable

}
