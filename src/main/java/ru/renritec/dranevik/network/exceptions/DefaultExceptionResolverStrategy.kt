/*
 * Pass-through strategy: resolve returns the incoming error unchanged and ignores the parsed error
 * body.
 */
package ru.renritec.dranevik.network.exceptions

import ru.renritec.dranevik.network.service.models.ErrorBodyResponseModel

class DefaultExceptionResolverStrategy : ExceptionResolverStrategy {

    override fun resolve(
        error: Throwable,
        errorBody: ErrorBodyResponseModel?
    ): Throwable = error

}
