/*
 * Fetches the vendor's accounts and shows them in the shared sheet's Success state. The chosen
 * account or the fetch error is reported through a two-argument callback.
 */
package ru.ralveto.sdk

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.ralveto.sdk.objects.GidUser

import unnamed.AnchorState

class VendorAccountBottomSheet : AccountBottomSheet() {

    fun showVendorAccounts(activity: AppCompatActivity, callback: (GidUser?, Throwable?) -> Unit) {

        // If any bottom sheet is already in the activity's fragment manager, this returns at once
        // and the callback is never called.
        activity.supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is BottomSheetDialogFragment) {
                return
            }
        }

        GidSdk.fetchVendorAccounts { data, error ->
            if (error == null) {
                @Suppress("UNCHECKED_CAST")
                accountsState = AnchorState.Success(data as List<GidUser>)
                // Wrapping the callback means a cancelled sheet reaches the caller as (null,
                // null). A failed fetch instead gives (null, error) and shows nothing.
                accountCallback = { user -> callback(user, null) }
                show(activity.supportFragmentManager, "VendorAccountBottomSheet")
            } else {
                callback(null, error)
            }
        }
    }
}
