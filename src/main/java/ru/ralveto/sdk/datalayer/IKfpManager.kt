package ru.ralveto.sdk.datalayer

import android.app.Activity

/**
 * Enabling and disabling report their outcome through Result callbacks.
 */
interface IKfpManager {
  fun getDeviceTag(): String
  fun getLibraryVersion(): String
  fun onActivityCreated(activity: Activity?)
  fun enableKfp(callback: (Result<Unit>) -> Unit)
  fun disableKfp(callback: (Result<Unit>) -> Unit)
  fun sendLogin(userId: String)
  fun sendLogout()
}
