/*
 * Applies one StateAction to an AvatarView by changing which object occupies its view.shape slot.
 * ViewData swaps a NoOpDisposable placeholder for a BannerModelFactory and launches the model's
 * work. DelayedStateReset swaps that model for an AdBannerView, which loads the ad's HTML creative
 * into a WebView, sizes its container, starts a display timer and fills in the title and legal
 * info. NoArgAction and DismissAction destroy the shown object, cancel the view's scope and set
 * the state holder to Empty. Each branch destroys the current shape before clearing or replacing
 * it.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BannerActionSuspendLambda(
    private val avatarView: AvatarView,
    private val action: StateAction
) {

    suspend fun invokeSuspend() :  Unit {
        // A cancelled coroutine returns here without touching the view.
        if (!coroutineContext.isActive) {
            return
        }
        val view = avatarView
        val stateHolder = view.stateHolder
        val scope = view.scope
        when (action) {
            is ViewData -> {
                // Without a label, ViewData is ignored.
                val label = view.label ?: return
                val current = view.shape
                // Only a placeholder is replaced, so ViewData has no effect while a model or
                // banner is already shown.
                if (current is NoOpDisposable) {
                    current.destroy()
                    view.shape = null
                    val model = BannerModelFactory(
                        action.width,
                        action.height,
                        action.density,
                        label,
                        action.position,
                        view::onAction,
                        view.debugName
                    )
                    // The model's work is launched in its own scope before the model is published
                    // to view.shape.
                    model.scope.launch { BannerModelSuspendLambda(model).invokeSuspend() }
                    view.shape = model
                }
            }
            is DelayedStateReset -> {
                val current = view.shape
                // DelayedStateReset only acts on top of a BannerModelFactory; any other shape
                // leaves the view untouched.
                if (current !is BannerModelFactory) {
                    return
                }
                current.destroy()
                view.shape = null
                val ad = action.ad
                // A null ad ends the banner: the slot stays empty, the view's scope is cancelled
                // and the state becomes Empty.
                if (ad == null) {
                    view.shape = null
                    scope.cancel()
                    stateHolder.value = BannerState.Empty
                    return
                }

                val width = action.width
                val height = action.height
                val density = action.density
                val adBanner = AdBannerView(
                    view,
                    width,
                    height,
                    density,
                    ad,
                    view::onAction,
                    view.debugName,
                    view.stateHolder
                )
                // Any exception while creating the WebHolder becomes null, which takes the error
                // path below.
                val webHolder = runCatching { WebHolder(view.context) }.getOrNull()

                if (webHolder == null) {
                    AdLogger.get()
                    // On the error path the tracker is told of the error and NoArgAction is passed
                    // to the banner, which is still published as view.shape at the end.
                    adBanner.tracker.onError()
                    adBanner.onAction(NoArgAction)
                } else {
                    val webView = webHolder.webView
                    val creative = ad.creative
                    // keep the given size unless the scaled creative differs by 5 px or more
                    val scaledWidth = (creative.width * density).roundToInt()
                    // For example, a creative width of 320 at density 2.0 scales to 640; a given
                    // width of 642 is within 5, so 642 is kept, while a given width of 600 differs
                    // by 40, so 640 is used.
                    val bannerWidth = if (abs(scaledWidth - width) >= 5) scaledWidth else width
                    val scaledHeight = (creative.height * density).roundToInt()
                    // Height follows the same 5 px rule as width, with the condition written the
                    // other way round.
                    val bannerHeight = if (abs(scaledHeight - height) < 5) height else scaledHeight
                    AdLogger.get()
                    val container = adBanner.container
                    // The container is centred in its parent at the chosen size.
                    container.layoutParams = FrameLayout.LayoutParams(bannerWidth, bannerHeight, Gravity.CENTER)
                    container.visibility = View.VISIBLE
                    // The value -1 is MATCH_PARENT for both dimensions, so the WebView fills the
                    // container.
                    val webViewParams = FrameLayout.LayoutParams(-1, -1)
                    webHolder.container = container
                    // Index 0 places the WebView beneath any other children of the container.
                    container.addView(webView, 0, webViewParams)
                    val attachedToWindow = container.isAttachedToWindow
                    // This records whether the container was already attached to a window when the
                    // creative was loaded.
                    adBanner.attachState = WebViewAttachState(ad, attachedToWindow, webHolder)
                    val content = creative.content
                    val scale = creative.scale
                    // The creative's scale sets both the initial and maximum scale and user zoom
                    // is disabled; the content is placed inside the body, and trimIndent strips
                    // the common leading indentation.
                    val html = ("\n            <!DOCTYPE html>\n            <html>\n            <head>\n                <meta name=\"viewport\" content=\"width=device-width, initial-scale="
                            + scale + ", maximum-scale=" + scale
                            + ", user-scalable=no\">\n                <style>\n                    * {\n                        margin: 0;\n                        padding: 0;\n                        box-sizing: border-box;\n                    }\n                    \n                    html, body { \n                        margin: 0;\n                        padding: 0;\n                        width: 100%;\n                        height: 100%;\n                        background-color: transparent;\n                        overflow: hidden;\n                    }\n                    \n                    iframe {\n                        position: fixed;\n                        top: 0;\n                        left: 0;\n                        width: 100%;\n                        height: 100%;\n                        border: none;\n                        margin: 0;\n                        padding: 0;\n                        display: block;\n                        overflow: hidden;\n                    }\n                    \n                    body {\n                        overflow: hidden !important;\n                    }\n                </style>\n            </head>\n            <body style=\"overflow: hidden;\">\n                "
                            + content + "\n            </body>\n            </html>").trimIndent()
                    // The holder counts as not ready until the page reports readiness again for
                    // this load.
                    webHolder.ready = false
                    // the injected script reports readiness to the page's Android bridge
                    webView.loadDataWithBaseURL(
                        null,
                        if (html.contains("</body>", true)) {
                            html.replace(
                                "</body>",
                                "<script>(function() {\n    var notified = false;\n\n    function notifyAndroidReady() {\n        if (!notified && window.Android && window.Android.onReady) {\n            notified = true;\n            window.Android.onReady();\n        }\n    }\n\n    requestAnimationFrame(function() {\n        requestAnimationFrame(function() {\n            notifyAndroidReady();\n        });\n    });\n})();</script></body>",
                                true
                            )
                        } else if (html.contains("</html>", true)) {
                            html.replace(
                                "</html>",
                                "<script>(function() {\n    var notified = false;\n\n    function notifyAndroidReady() {\n        if (!notified && window.Android && window.Android.onReady) {\n            notified = true;\n            window.Android.onReady();\n        }\n    }\n\n    requestAnimationFrame(function() {\n        requestAnimationFrame(function() {\n            notifyAndroidReady();\n        });\n    });\n})();</script></html>",
                                true
                            )
                        } else {
                            html + "<script>(function() {\n    var notified = false;\n\n    function notifyAndroidReady() {\n        if (!notified && window.Android && window.Android.onReady) {\n            notified = true;\n            window.Android.onReady();\n        }\n    }\n\n    requestAnimationFrame(function() {\n        requestAnimationFrame(function() {\n            notifyAndroidReady();\n        });\n    });\n})();</script>"
                        },
                        "text/html",
                        "UTF-8",
                        null
                    )
                    // The banner receives the holder's callbacks and keeps a reference to the
                    // holder.
                    webHolder.listener = adBanner
                    adBanner.webHolder = webHolder
                    // The timer runs for the creative's duration, and its job is launched in the
                    // timer's own scope.
                    val timer = DisplayTimer(creative.duration, adBanner)
                    timer.job = timer.scope.launch { DisplayTimerSuspendLambda(timer).invokeSuspend() }
                    adBanner.displayTimer = timer

                    val title = creative.title
                    val ageRestriction = creative.ageRestriction
                    // For example, title "Sale" with age restriction "18" gives "Sale • 18+"; a
                    // null or empty restriction leaves the title alone.
                    val titleText = if (ageRestriction != null && ageRestriction.length != 0) {
                        title + " \u2022 " + ageRestriction + "+"
                    } else {
                        title
                    }
                    adBanner.titleView.text = titleText

                    val legalInfo = creative.legalInfo
                    val erid = legalInfo.erid
                    // Each present field adds one labelled line, and the advertiser goes last with
                    // no newline; for example, erid "abc", no inn and advertiser "X" give "ERID:
                    // abc\nX".
                    val eridLine = if (erid != null) "ERID: " + erid + "\n" else ""
                    val inn = legalInfo.inn
                    val innLine = if (inn != null) "\u0418\u041d\u041d: " + inn + "\n" else ""
                    val advertiser = legalInfo.advertiser
                    val fullText = eridLine + innLine + (advertiser ?: "")
                    // Blank text counts as no legal info.
                    val legalText: String? = if (fullText.isBlank()) null else fullText

                    val infoPanel = adBanner.infoPanel
                    val infoButton = adBanner.infoButton
                    // With no legal info, the button and panel are both hidden. Otherwise the
                    // button gets listener code 0, the close control gets code 1, and the panel
                    // starts hidden.
                    if (legalText == null) {
                        infoButton.visibility = View.GONE
                        infoPanel.visibility = View.GONE
                    } else {
                        infoButton.setOnClickListener(BannerClickListener(adBanner, 0))
                        infoPanel.visibility = View.GONE
                        adBanner.infoText.text = legalText
                        adBanner.infoClose.setOnClickListener(BannerClickListener(adBanner, 1))
                    }
                }

                // The banner is published on both the WebView path and the error path.
                view.shape = adBanner
            }
            is NoArgAction, is DismissAction -> {
                // When nothing is shown, these actions do nothing.
                if (view.shape != null) {
                    AdLogger.get()
                    view.shape?.destroy()
                    view.shape = null
                    scope.cancel()
                    stateHolder.value = BannerState.Empty
                }
            }
        }
    }
}
