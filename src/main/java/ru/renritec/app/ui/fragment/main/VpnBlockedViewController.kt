/*
 * Shows a full-screen "VPN blocked" stub over the main screen and hides the bottom navigation
 * while it is shown. It reports button clicks to the callbacks passed in. toogleVpnStubVisibility
 * is the single switch between the blocked and normal states. The button listeners are set once,
 * in init.
 */
package ru.renritec.app.ui.fragment.main

import android.content.Intent
import android.provider.Settings
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.google.android.material.bottomnavigation.BottomNavigationView

import ru.renritec.rutubecore.databinding.FragmentMainBinding

class VpnBlockedViewController(
    private val binding: FragmentMainBinding,
    private val bottomNav: BottomNavigationView,
    private val onBlockingScreenShown: () -> Unit,
    private val onUpdateButtonClick: () -> Unit,
    private val onSettingsButtonClick: () -> Unit,
    private val onCheckAgain: () -> Unit
) {

    private val vpnBlockedRoot: View = binding.vpnBlockedLayout.vpnBlockedRoot
    private val openSettingsButton: View = binding.vpnBlockedLayout.openSettingsButton
    private val checkAgainButton: View = binding.vpnBlockedLayout.checkAgainButton

    init {
        setupListeners()
    }

    /**
     * true shows the stub and fires onBlockingScreenShown. false hides it and brings back the
     * bottom navigation.
     */
    fun toogleVpnStubVisibility(needToBlock: Boolean) {
        if (needToBlock) showBlocked() else hideBlocked()
    }

    private fun showBlocked() {
        vpnBlockedRoot.isVisible = true
        bottomNav.isVisible = false
        // Fires on every call with true, even when the stub is already visible.
        onBlockingScreenShown()
    }

    private fun hideBlocked() {
        vpnBlockedRoot.isGone = true
        bottomNav.isVisible = true
    }

    private fun setupListeners() {
        openSettingsButton.setOnClickListener {
            // The callback runs before the settings screen is launched.
            onSettingsButtonClick()
            openVpnSettings()
        }
        checkAgainButton.setOnClickListener {
            onUpdateButtonClick()
            // The click is reported first, then the caller runs the check again.
            onCheckAgain()
        }
    }

    private fun openVpnSettings() {
        // Any failure to launch the screen, such as no activity handling the VPN settings action,
        // is swallowed.
        runCatching {
            val intent = Intent(Settings.ACTION_VPN_SETTINGS).apply {
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            binding.root.context.startActivity(intent)
        }
    }
}

const val TAG = "VpnBlockedViewController"
