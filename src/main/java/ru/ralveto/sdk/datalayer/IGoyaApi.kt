/*
 * Sends one analytics event as a string parameter map and returns nothing.
 */
package ru.ralveto.sdk.datalayer

interface IGoyaApi {

  public fun sendGoyaAnalytics(params: Map<String, String>)

}
