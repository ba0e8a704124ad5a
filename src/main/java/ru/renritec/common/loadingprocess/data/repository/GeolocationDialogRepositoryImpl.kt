/*
 * Offers suspend accessors for geolocation dialog arguments, an untyped configuration and an
 * enabled flag, so callers must run them inside a coroutine.
 */
package ru.renritec.common.loadingprocess.data.repository

import ru.renritec.common.loadingprocess.domain.model.GeolocationDialogArgs

class GeolocationDialogRepositoryImpl {

    suspend fun getArgs(): GeolocationDialogArgs {
        throw NullPointerException()
    }

    suspend fun getConfig(): Any {
        throw NullPointerException()
    }

    suspend fun isEnabled(): Boolean {
        throw NullPointerException()
    }
}
