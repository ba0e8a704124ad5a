/*
 * Registers two activity-result launchers and forwards their outcomes to an injected
 * AuthViewModel. Any return from the login launcher calls onAuthFinished. The logout launcher
 * calls onLogout only when the result code equals DEFAULT_RESULT. The class also holds an optional
 * overlay view that removeOverlayView detaches.
 */
package ru.renritec.rutubecore.ui.auth

import android.view.View
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import org.koin.android.ext.android.inject

import unnamed.AuthViewModel

abstract class BaseAuthActivity : AppCompatActivity() {

    private val router: AuthViewModel by inject()

    var overlayView: View? = null

    /**
     * Registered in a property initializer, so registration happens during construction, as the
     * result API requires; the returned result is ignored.
     */
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        router.onAuthFinished()
    }

    val logoutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == DEFAULT_RESULT) {
            router.onLogout()
        }
    }

    /**
     * Clears overlayView only when the decor's root view is a FrameLayout; otherwise the reference
     * is kept.
     */
    fun removeOverlayView() {
        val root = window.decorView.rootView as? FrameLayout
        if (root != null) {
            overlayView?.let { root.removeView(it) }
            overlayView = null
        }
    }

    companion object {
        const val DEFAULT_RESULT = 0
    }
}
