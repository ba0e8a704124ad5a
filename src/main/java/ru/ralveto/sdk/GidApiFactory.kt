/*
 * Hands out the default implementations of the anchor, main and backend API interfaces, with a new
 * instance on each call.
 */
package ru.ralveto.sdk

import ru.ralveto.sdk.datalayer.IAnchorApi
import ru.ralveto.sdk.datalayer.IBackendApi
import ru.ralveto.sdk.datalayer.IGidApi

object GidApiFactory {
    fun createAnchorApi(): IAnchorApi = GidAnchorApi()

    fun createApi(): IGidApi = GidApi()

    fun createBackendApi(): IBackendApi = SimpleBackendApi()
}
