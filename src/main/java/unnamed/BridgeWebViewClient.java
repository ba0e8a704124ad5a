/*
 * Connects a WebView page to its ad banner. While pageState.enabled is set, it injects a readiness
 * script after each page finishes loading, turns load errors and HTTP errors into a LoadError
 * callback after stopping the banner's timers, and sends link navigations to the banner instead of
 * the WebView. While the flag is clear, every callback does nothing, and URL loading is left to
 * the WebView by returning false.
 */
package unnamed;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public final class BridgeWebViewClient extends WebViewClient {

    public final PageState pageState;

    public BridgeWebViewClient(PageState pageState) {
        this.pageState = pageState;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        String script;

        super.onPageFinished(view, url);

        if (!this.pageState.enabled) {
            return;
        }

        // The two nested requestAnimationFrame calls delay the notification until at least two
        // animation frames have passed. The notified flag means one run of the script calls
        // window.Android.onReady at most once. The call is made only if that bridge method exists.
        script = (
            "(function() {\n" +
            "    var notified = false;\n\n" +
            "    function notifyAndroidReady() {\n" +
            "        if (!notified && window.Android && window.Android.onReady) {\n" +
            "            notified = true;\n" +
            "            window.Android.onReady();\n" +
            "        }\n" +
            "    }\n\n" +
            "    requestAnimationFrame(function() {\n" +
            "        requestAnimationFrame(function() {\n" +
            "            notifyAndroidReady();\n" +
            "        });\n" +
            "    });\n" +
            "})();"
        );
        // The script runs on pageState.webView, not on the view argument, and no result callback
        // is passed.
        this.pageState.webView.evaluateJavascript(script, null);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        ErrorReporterInstance reporter;
        AdBannerView adView;

        if (!this.pageState.enabled) {
            return;
        }

        reporter = Debugger.getInstance();

        if (error != null) {
            error.getErrorCode();
        }

        Objects.toString(error != null ? error.getDescription() : null);

        reporter.getClass();

        adView = this.pageState.adBanner;

        // With no adBanner the error is ignored. Otherwise the load timer is cancelled and marked
        // not running. If a fallback loader exists, its retry timer is cancelled too and its
        // progress and loading flags are cleared. Only after that is LoadError reported.
        if (adView != null) {
            LoadTimer loadTimer = adView.loadTimer;
            loadTimer.cancel();
            loadTimer.running = false;
            FallbackLoader fallbackLoader = adView.fallbackLoader;
            if (fallbackLoader != null) {
                RetryTimer retryTimer = fallbackLoader.retryTimer;
                retryTimer.cancel();
                retryTimer.running = false;
                fallbackLoader.progress.active = false;
                fallbackLoader.loading = false;
            }
            adView.callback.invoke(LoadError.INSTANCE);
        }
    }

    /**
     * HTTP error responses go through the same teardown as onReceivedError and end in the same
     * LoadError callback.
     */
    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        ErrorReporterInstance reporter;
        AdBannerView adView;

        if (!this.pageState.enabled) {
            return;
        }

        reporter = Debugger.getInstance();

        if (errorResponse != null) {
            errorResponse.getStatusCode();
        }

        reporter.getClass();

        adView = this.pageState.adBanner;

        if (adView != null) {
            LoadTimer loadTimer = adView.loadTimer;
            loadTimer.cancel();
            loadTimer.running = false;
            FallbackLoader fallbackLoader = adView.fallbackLoader;
            if (fallbackLoader != null) {
                RetryTimer retryTimer = fallbackLoader.retryTimer;
                retryTimer.cancel();
                retryTimer.running = false;
                fallbackLoader.progress.active = false;
                fallbackLoader.loading = false;
            }
            adView.callback.invoke(LoadError.INSTANCE);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AdBannerView adView;
        String url = String.valueOf(request != null ? request.getUrl() : null);

        if (!this.pageState.enabled) {
            return false;
        }

        // Empty URLs and about:blank URLs return false, so the WebView loads them in place.
        if (url.length() == 0) {
            return false;
        }

        if (IntParser.startsWith(url, "about:blank", false)) {
            return false;
        }

        try {
            adView = this.pageState.adBanner;

            if (adView != null) {
                adView.openUrl(url);
            }
        } catch (Exception e) {
            // A failure in openUrl is printed and swallowed, and the method still returns true.
            e.printStackTrace();
        }

        // Returning true stops the WebView from navigating on its own, even when adBanner is null.
        return true;
    }
}
