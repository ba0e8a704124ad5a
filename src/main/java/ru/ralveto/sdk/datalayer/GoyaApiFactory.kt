/*
 * Creates a new GoyaApi on each call and returns it only as IGoyaApi.
 */
package ru.ralveto.sdk.datalayer

object GoyaApiFactory {
    fun createGoyaApi(): IGoyaApi = GoyaApi()
}
