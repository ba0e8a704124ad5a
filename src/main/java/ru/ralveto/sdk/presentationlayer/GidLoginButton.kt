/*
 * Custom button view that starts the login flow when tapped, choosing how the login page opens
 * from openMode, which is read from the openMode XML attribute and replaced by either launcher
 * setter. A click builds GidLoginParams and either hands an intent to the registered
 * activity-result launcher or runs a chain of launchers, where each callback starts the next
 * launcher when the page did not open and the last one logs an error. Layout state is shared
 * through compactModeEnabled and customTextEnabled: custom text always hides the logo, and
 * otherwise onMeasure hides it once the previously measured width is too narrow for the text and
 * logo.
 */
package ru.ralveto.sdk.presentationlayer

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import co.gid.sdk.R
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.businesslayer.LoginBrowserLauncher
import ru.ralveto.sdk.businesslayer.LoginChromeTabLauncher
import ru.ralveto.sdk.businesslayer.LoginWebViewLauncher
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidLoginParams
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import unnamed.LoginAuthTabLauncher

class GidLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val view: View
    private val title: TextView
    private val logo: ImageView

    private var compactModeEnabled: Boolean = false
    private var customTextEnabled: Boolean = false
    /**
     * Defaults to 3, the auth-activity path, and this value is also the fallback when the XML
     * attribute is absent.
     */
    private var openMode: Int = 3

    /**
     * Set only through setAuthActivityLauncher; while it is null, a click in mode 3 logs an error
     * and launches nothing.
     */
    private var authActivityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set only through setAuthTabLauncher; while it is null, a click in mode 4 logs an error and
     * skips the whole fallback chain.
     */
    private var authTabLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * flowName, который используется в текущей url для логина/регистрации.
     */
    var flowName: String? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GidLoginButton, 0, 0)

        val isLight = typedArray.getBoolean(
            R.styleable.GidLoginButton_isThemeLight, true)
        val layoutRes = if (isLight) co.gid.sdk.R.layout.button_red_onwhite else co.gid.sdk.R.layout.button_red_ondark
        // Passing this as root attaches the layout and returns this view, so title and logo must
        // be found before setCompactMode and setText below touch them.
        view = inflate(context, layoutRes, this)

        title = view.findViewById(co.gid.sdk.R.id.text)
        logo = view.findViewById(co.gid.sdk.R.id.logo)

        openMode = typedArray.getInteger(R.styleable.GidLoginButton_openMode, openMode)
        // compactModeEnabled starts false, so a false attribute changes nothing because
        // setCompactMode returns early for an unchanged value.
        setCompactMode(typedArray.getBoolean(R.styleable.GidLoginButton_isCompactMode, false))

        val text = typedArray.getString(R.styleable.GidLoginButton_text)
        // A null attribute leaves customTextEnabled false, which keeps the automatic compact
        // switching in onMeasure active.
        setText(text)

        val minWidth = typedArray.resources.getDimensionPixelSize(co.gid.sdk.R.dimen.min_target_size)
        view.minimumWidth = minWidth
    }

    /**
     * getHitRect gives bounds in the parent's coordinates, so the event is shifted by left and top
     * before the check; for a button at left 100, top 50, a touch at local (10, 20) becomes (110,
     * 70) and falls inside the rect.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            val hitRect = Rect()
            getHitRect(hitRect)
            ev.offsetLocation(hitRect.left.toFloat(), hitRect.top.toFloat())
            if (hitRect.contains(ev.x.toInt(), ev.y.toInt())) {
                performClick()
            }
            // Every up event is consumed here, whether or not it lands inside, so children never
            // receive it and the click is raised only by this view; other actions return false and
            // reach children.
            return true
        }

        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The check runs only while compact mode is off, so once it is turned on here it stays on
        // until setCompactMode(false) is called.
        if (!customTextEnabled && !compactModeEnabled) {
            // Uses the width from the previous measure pass, which is 0 before the first pass;
            // with text 200, logo 24 and padding 16 the limit is 200 + 2 * (24 + 16) = 280, so a
            // width of 250 switches to compact.
            val isButtonWidthReducedExceedingLogoSize = view.measuredWidth > 0 &&
                    view.measuredWidth < title.measuredWidth +
                    2 * (logo.measuredWidth + horizontalPadding)

            if (isButtonWidthReducedExceedingLogoSize) {
                setCompactMode(true)
            } else {
                setCompactMode(false)
            }
        }

        // The compact decision is made before measuring so that the logo's visibility change
        // counts in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun performClick(): Boolean {
        val params = GidLoginParams(
            loginRedirectUri = GidConfigProvider.getLoginRedirectUrl(),
            flowName = flowName
        )
        // 0 - browser, 2 - custom tab, 3 - auth activity, 4 - auth tab, otherwise web view;
        // each launcher falls back to the next one when the page could not be opened
        when (openMode) {
            3 -> {
                if (authActivityLauncher == null) {
                    GidLogger.e(
                        "Failed to launch auth activity",
                        RuntimeException("authActivityLauncher is not set"))
                }
                // Auth-activity mode uses the internal redirect URL instead of the one in params.
                val internalParams = GidLoginParams(
                    loginRedirectUri = GidConfigProvider.getInternalLoginRedirectUrl(),
                    flowName = flowName
                )
                authActivityLauncher?.launch(
                    GidSdk.createAuthIntent(context, loginParams = internalParams))
            }
            0 -> {
                LoginBrowserLauncher(context, params).launch(
                    callback = { isOpened ->
                        if (!isOpened) {
                            LoginWebViewLauncher(context, params).launch(
                                callback = { isOpened ->
                                    if (!isOpened) {
                                        GidLogger.e(
                                            "Failed to open auth page",
                                            RuntimeException("Login failed"))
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
                authTabLauncher?.let { launcher ->
                    LoginAuthTabLauncher(context, launcher, params).launch(
                        callback = { isOpened ->
                            if (!isOpened) {
                                LoginChromeTabLauncher(context, params).launch(
                                    callback = { isOpened ->
                                        if (!isOpened) {
                                            LoginBrowserLauncher(context, params).launch(
                                                callback = { isOpened ->
                                                    if (!isOpened) {
                                                        LoginWebViewLauncher(context, params).launch(
                                                            callback = { isOpened ->
                                                                if (!isOpened) {
                                                                    GidLogger.e(
                                                                        "Failed to open login page",
                                                                        RuntimeException("Login failed"))
                                                                }
                                                            })
                                                    }
                                                })
                                        }
                                    })
                            }
                        })
                }
            }
            2 -> {
                LoginChromeTabLauncher(context, params).launch(
                    callback = { isOpened ->
                        if (!isOpened) {
                            LoginBrowserLauncher(context, params).launch(
                                callback = { isOpened ->
                                    if (!isOpened) {
                                        LoginWebViewLauncher(context, params).launch(
                                            callback = { isOpened ->
                                                if (!isOpened) {
                                                    GidLogger.e(
                                                        "Failed to open auth page",
                                                        RuntimeException("Login failed"))
                                                }
                                            })
                                    }
                                })
                        }
                    })
            }
            else -> {
                LoginWebViewLauncher(context, params).launch(
                    callback = { isOpened ->
                        if (!isOpened) {
                            GidLogger.e(
                                "Failed to open auth page",
                                RuntimeException("Login failed"))
                        }
                    })
            }
        }
        // Runs after the launch has been started, so registered click listeners fire whatever the
        // launch outcome.
        return super.performClick()
    }

    fun setAuthActivityLauncher(authActivityLauncher: ActivityResultLauncher<Intent>) {
        this.authActivityLauncher = authActivityLauncher
        // Overrides the XML openMode; if both setters are called, the later call decides the mode.
        openMode = 3
    }

    fun setAuthTabLauncher(authTabLauncher: ActivityResultLauncher<Intent>) {
        this.authTabLauncher = authTabLauncher
        openMode = 4
    }

    fun setCompactMode(isEnabled: Boolean) {
        if (compactModeEnabled == isEnabled) {
            return
        }
        compactModeEnabled = isEnabled
        // GONE rather than INVISIBLE, so the hidden logo takes no space in the layout.
        logo.visibility = if (isEnabled) View.GONE else View.VISIBLE
    }

    fun setText(text: String?) {
        // While custom text is set, onMeasure no longer toggles compact mode.
        customTextEnabled = text != null
        if (text != null) {
            title.text = text
            logo.visibility = View.GONE
        } else {
            setCompactMode(compactModeEnabled)
        }
    }

    fun setText(id: Int) {
        // Resolves the string resource and goes through the same path as literal text, which also
        // hides the logo.
        setText(resources.getText(id).toString())
    }

    /**
     * Read only from onMeasure, which runs after construction, so this delegate declared after
     * init is already initialized when it is needed.
     */
    private val horizontalPadding: Int by lazy {
        resources.getDimensionPixelSize(co.gid.sdk.R.dimen.horizontal_padding)
    }
}
