/*
 * Receives an incoming redirect, checks its scheme and host against string resources, and on a
 * mismatch reports an InvalidParameterException through AuthFailHandler with the task id, then
 * finishes. A matching URI is forwarded to GidInternalAuthActivity, started for result. If that
 * activity returns RESULT_CANCELED, the URI is broadcast locally under the redirect action, and a
 * RedirectFinishReceiver is then registered for DESTROY_ACTION until onDestroy unregisters it.
 */
package ru.ralveto.sdk.presentationlayer

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.security.InvalidParameterException
import ru.ralveto.sdk.RedirectFinishReceiver
import ru.ralveto.sdk.gid_sdk.R
import unnamed.AuthFailHandler
import unnamed.Serializer2

/**
 * Принимает редирект, проверяет его адрес и передаёт данные в [GidInternalAuthActivity].
 */
class GidRedirectActivity : AppCompatActivity() {
    /**
     * Assigned only after a canceled result, so onDestroy unregisters a receiver only when one was
     * registered.
     */
    private var closeReceiver: BroadcastReceiver? = null

    private val authFailHandler: AuthFailHandler by lazy {
        AuthFailHandler(this)
    }

    private fun isValidRedirectUri(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }

        // Both parts must match; the path and query are not checked.
        return uri.scheme == getString(R.string.gidsdk_deep_link_redirect_uri_scheme)
                && uri.host == getString(R.string.gidsdk_deep_link_redirect_uri_host)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val redirectUri = intent?.data
        if (!isValidRedirectUri(redirectUri)) {
            authFailHandler.handle(
                InvalidParameterException("Invalid redirect uri"),
                taskId
            )
            finish()
            return
        }

        val resultIntent = Intent(
            this,
            GidInternalAuthActivity::class.java
        ).apply {
            action = CUSTOM_TAB_REDIRECT_ACTION
            data = redirectUri
            // With SINGLE_TOP, an existing GidInternalAuthActivity on top of the task receives the
            // intent through onNewIntent instead of being created again.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        startActivityForResult(resultIntent, CUSTOM_TAB_REDIRECT_REQUEST_CODE)
    }

    @Serializer2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than canceled returns here, so nothing is broadcast and no receiver is
        // registered.
        if (resultCode != Activity.RESULT_CANCELED) return

        // Пересылаем данные редиректа и ждём сигнала на закрытие
        val resultIntent = Intent(CUSTOM_TAB_REDIRECT_ACTION)
            .apply {
                // This is the redirect URI from this activity's own launching intent, not the data
                // returned in the result.
                putExtra(
                    "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_DATA",
                    intent.data
                )
            }
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(resultIntent)
        closeReceiver = RedirectFinishReceiver(this)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver!!, IntentFilter(DESTROY_ACTION))
    }

    override fun onDestroy() {
        closeReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        super.onDestroy()
    }

    companion object {
        internal const val CUSTOM_TAB_REDIRECT_ACTION =
            "ru.ralveto.sdk.presentationlayer.GidRedirectActivity.ACTION_CUSTOM_TAB_REDIRECT"

        internal const val DESTROY_ACTION = "ru.ralveto.sdk.presentationlayer.GidRedirectActivity.ACTION_DESTROY"

        const val CUSTOM_TAB_REDIRECT_REQUEST_CODE = 2
    }
}
