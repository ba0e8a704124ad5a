package ru.ralveto.sdk.datalayer

import android.app.Activity

/**
 * Enabling and disabling report their outcome through a (success, error) callback.
 */
interface IKfpManager {
  val deviceTag: String
  val libraryVersion: String
  fun onActivityCreated(activity: Activity)
  fun enableKfp(callback: (Boolean, Throwable?) -> Unit)
  fun disableKfp(callback: (Boolean, Throwable?) -> Unit)
  fun sendLogin(userId: String)
  fun sendLogout()
}
