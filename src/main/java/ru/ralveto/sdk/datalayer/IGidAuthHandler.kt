/*
 * Receives login-by-username and logout events.
 */
package ru.ralveto.sdk.datalayer

interface IGidAuthHandler {

  fun login(username: String)

  fun logout()
}
