/*
 * Custom button view that starts logout for the stored account when tapped, choosing how the
 * logout page opens from openMode, which is read from XML and replaced by either launcher setter.
 * A click reads the current account's idToken from account storage, builds GidLogoutParams with
 * the default logout redirect, and either launches a logout intent through the registered launcher
 * or runs a chain of launchers, each starting the next when the page did not open. Without a
 * stored idToken a click does nothing and reports no handled click.
 */
package ru.ralveto.sdk.presentationlayer

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import co.gid.sdk.R
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidLogoutParams
import unnamed.AuthLauncher
import unnamed.LogoutAuthTabLauncher
import unnamed.LogoutLauncher

class GidLogoutButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val view: View
    /**
     * Defaults to 3, the auth-activity path, which is also the fallback when the XML attribute is
     * absent.
     */
    private var openMode: Int = 3

    private var authActivityLauncher: AuthLauncher? = null
    private var authTabLauncher: AuthLauncher? = null

    /**
     * Resolved from the service locator on first access, which happens on the first click.
     */
    val accountStorage: IAccountStorage by lazy { GidServiceLocator.accountStorage }

    init {
        // Reads the same styleable as GidLoginButton, so both buttons accept the isThemeLight and
        // openMode attributes.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GidLoginButton, 0, 0)

        val isLight = typedArray.getBoolean(R.styleable.GidLoginButton_isThemeLight, true)
        val layoutRes = if (isLight) co.gid.sdk.R.layout.button_logout_onwhite else co.gid.sdk.R.layout.button_logout_ondark
        view = inflate(context, layoutRes, this)

        openMode = typedArray.getInteger(R.styleable.GidLoginButton_openMode, openMode)
    }

    /**
     * Same handling as in GidLoginButton: the up event is shifted into parent coordinates, checked
     * against the hit rect, and always consumed; other actions reach children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            val hitRect = Rect()
            getHitRect(hitRect)
            ev.offsetLocation(hitRect.left.toFloat(), hitRect.top.toFloat())
            if (hitRect.contains(ev.x.toInt(), ev.y.toInt())) {
                performClick()
            }
            return true
        }

        return false
    }

    override fun performClick(): Boolean {
        // A missing account, token or idToken all yield null and skip the logout entirely.
        val idToken = accountStorage.getCurrentAccount()?.token?.idToken
        if (idToken != null) {
            val params = GidLogoutParams(
                idToken = idToken,
                redirectUrl = GidConfigProvider.getDefaultLogoutRedirectUrl()
            )

            // 0 - browser, 2 - custom tab, 3 - auth activity, 4 - auth tab, otherwise web view;
            // the last LogoutLauncher argument selects how the logout page is opened
            when (openMode) {
                3 -> {
                    if (authActivityLauncher == null) {
                        GidLogger.e(
                            "Failed to launch auth activity",
                            RuntimeException("authActivityLauncher is not set"))
                    }
                    // While the launcher is unset, only the error above is logged and no intent is
                    // launched.
                    authActivityLauncher?.launch(
                        GidSdk.createLogoutIntent(context, params = params))
                }
                0 -> {
                    // The integer passed to LogoutLauncher varies along each chain; this chain
                    // tries 0 and then 2 before logging.
                    LogoutLauncher(context, params, 0).launch(
                        callback = { isOpened ->
                            if (!isOpened) {
                                LogoutLauncher(context, params, 2).launch(
                                    callback = { isOpened ->
                                        if (!isOpened) {
                                            GidLogger.e(
                                                "Failed to open logout page",
                                                RuntimeException("Logout failed"))
                                        }
                                    })
                            }
                        })
                }
                4 -> {
                    if (authTabLauncher == null) {
                        GidLogger.e("Failed to launch auth tab",
                            RuntimeException("authTabLauncher is not set"))
                    }
                    // The auth tab launcher is passed even when null; its callback then walks the
                    // same 1, 0, 2 fallback sequence as mode 2.
                    LogoutAuthTabLauncher(context, params, authTabLauncher).launch(
                        callback = { isOpened ->
                            if (!isOpened) {
                                LogoutLauncher(context, params, 1).launch(
                                    callback = { isOpened ->
                                        if (!isOpened) {
                                            LogoutLauncher(context, params, 0).launch(
                                                callback = { isOpened ->
                                                    if (!isOpened) {
                                                        LogoutLauncher(context, params, 2).launch(
                                                            callback = { isOpened ->
                                                                if (!isOpened) {
                                                                    GidLogger.e(
                                                                        "Failed to open logout page",
                                                                        RuntimeException("Logout failed"))
                                                                }
                                                            })
                                                    }
                                                })
                                        }
                                    })
                            }
                        })
                }
                2 -> {
                    // Tries 1, then 0, then 2, each started only from the previous callback when
                    // the page did not open.
                    LogoutLauncher(context, params, 1).launch(
                        callback = { isOpened ->
                            if (!isOpened) {
                                LogoutLauncher(context, params, 0).launch(
                                    callback = { isOpened ->
                                        if (!isOpened) {
                                            LogoutLauncher(context, params, 2).launch(
                                                callback = { isOpened ->
                                                    if (!isOpened) {
                                                        GidLogger.e(
                                                            "Failed to open logout page",
                                                            RuntimeException("Logout failed"))
                                                    }
                                                })
                                        }
                                    })
                            }
                        })
                }
                else -> {
                    // Unknown modes use a single launch with 2 and no further fallback.
                    LogoutLauncher(context, params, 2).launch(
                        callback = { isOpened ->
                            if (!isOpened) {
                                GidLogger.e(
                                    "Failed to open logout page",
                                    RuntimeException("Logout failed"))
                            }
                        })
                }
            }

            // Reached only with an idToken present, after the launch has been started, so click
            // listeners fire whatever the launch outcome.
            return super.performClick()
        }

        // Returning false without calling super means click listeners are not notified when there
        // is no account to log out.
        return false
    }

    fun setAuthActivityLauncher(authActivityLauncher: AuthLauncher) {
        this.authActivityLauncher = authActivityLauncher
        // Overrides the XML openMode; the later of the two setter calls decides the mode.
        openMode = 3
    }

    fun setAuthTabLauncher(authTabLauncher: AuthLauncher) {
        this.authTabLauncher = authTabLauncher
        // Selects mode 4, whose chain starts with LogoutAuthTabLauncher using this launcher.
        openMode = 4
    }
}
