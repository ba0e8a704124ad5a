/*
 * Opens the shared account sheet in its Clear state for a given list of users, with optional
 * consent scopes.
 */
package ru.ralveto.sdk

import androidx.appcompat.app.AppCompatActivity

import ru.ralveto.sdk.objects.GidConsentScopes
import ru.ralveto.sdk.objects.GidUser

import unnamed.AnchorState

class SelectAnchorAccountBottomSheet : AccountBottomSheet() {

    private val stateDelegate by lazy { AnchorState.Clear(emptyList()) }

    fun showSelectAnchorAccount(
        users: List<GidUser>,
        callback: (GidUser?) -> Unit,
        activity: AppCompatActivity,
        consentScopes: GidConsentScopes?
    ) {
        // Only accountCallback is set, so a cancel reports null through it alone. These fields
        // must be filled before show because onViewCreated reads them.
        accountsState = AnchorState.Clear(users)
        this.consentScopes = consentScopes
        accountCallback = callback
        show(activity.supportFragmentManager, "SelectAnchorAccountBottomSheet")
    }
}
