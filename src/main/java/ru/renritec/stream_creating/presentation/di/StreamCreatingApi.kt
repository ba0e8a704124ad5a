/*
 * Declares the feature's outward API, whose nested ParentActivity contract lists what the hosting
 * activity must provide: navigation, permission dialogs and a dialog theme.
 */
package ru.renritec.stream_creating.presentation.di

import androidx.fragment.app.Fragment

/**
 * Внешний API фичи.
 */
internal interface StreamCreatingApi {

  interface ParentActivity {
    fun showLiveStreamingFragment(streamId: String)

    fun showLiveStreamPermissionsRationaleDialog(onPositiveClick: () -> Unit)

    fun showLiveStreamPermissionsDeniedDialog()

    fun getCategorySelectorAlertDialogTheme(): Int

    fun closeLastFragment()

    fun showFragment(fragment: Fragment)
  }
}
