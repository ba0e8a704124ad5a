/*
 * Contract for checking, reading and refreshing an auth token; refreshing does nothing by default.
 */
package ru.renritec.rutubeapi.network.executor

interface RtAuthDelegate {
    fun hasAuthToken(): Boolean

    fun refreshAuthToken() {}

    fun getAuthToken(): String?
}
