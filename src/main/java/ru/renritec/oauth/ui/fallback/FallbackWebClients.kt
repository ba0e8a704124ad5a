/*
 * Wraps a WebView login page with a WebViewClient and a WebChromeClient that report loading,
 * errors and the redirect to listener. A navigation whose URL starts with redirectUrl, ignoring
 * case, sets isRedirect and fires onLoadingStart then onRedirect. After that, client error
 * callbacks and 100% progress no longer reach the listener. Each page start launches a scheduled
 * executor that checks every 100 ms whether loading has passed TIMEOUT without reaching 100%
 * progress. Page finish, full progress without a redirect, or destroy shut the executor down. The
 * flags and pageProgress are shared by both client objects and the timer thread.
 */
package ru.renritec.oauth.ui.fallback

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Locale
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class FallbackWebClients (

    val redirectUrl: String,
    val loginUrl: String,
    val listener : FallbackWebViewClientListener

) {

    /**
     * Epoch milliseconds: timeStart is set on each page start, and timeCur is updated by each
     * timer check.
     */
    var timeStart:Long? = null
        private set
    var timeCur:Long? = null

    private var pageProgress = 0
    private var executor: ScheduledExecutorService? = null
    private var isRedirect: Boolean = false
    private var isErrorReceived: Boolean = false

    // ** Callbacks **
    interface FallbackWebViewClientListener {
        fun onError()
        fun onLoadingEnd()
        fun onLoadingStart()
        fun onRedirect(url: String)
    }



    val webViewClient:FallbackWebViewClient = FallbackWebViewClient()
    inner class FallbackWebViewClient : WebViewClient() {
        // Once a redirect has been seen, failures no longer reach the listener, so errors on the
        // redirect target are not reported.
        private fun onError() {
            isErrorReceived = true
            if (!isRedirect) {
                listener.onError()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            if (url != null) {
                if (url.lowercase(Locale.getDefault())
                        .startsWith(redirectUrl.lowercase(Locale.getDefault()))
                ) {
                    isRedirect = true
                    listener.onLoadingStart()
                    listener.onRedirect(url)
                }
            }
            // Always returns false, so the WebView still loads every URL, including the redirect;
            // a match is only reported, not blocked.
            return false
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // URLs from the request-based overload go through the same string check as the legacy
            // overload.
            return shouldOverrideUrlLoading(view, request?.url?.toString())
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            onError()
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        // Calling super keeps WebViewClient's default handling, which cancels the request that hit
        // the SSL error.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            onError()
            super.onReceivedSslError(view, handler, error)
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // A null error maps to code -1, and a null request yields the text "null" as the
            // failing URL.
            onReceivedError(view, error?.errorCode ?: -1, error?.description?.toString(), request?.url.toString())
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            // Only HTTP errors for URLs under loginUrl count as failures; responses from any other
            // URL are ignored.
            val isMainPageUrl = request?.url?.toString()?.lowercase(Locale.getDefault())
                ?.startsWith(loginUrl.lowercase(Locale.getDefault())) == true

            if (isMainPageUrl) {
                onError()
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Restarts the timeout clock for each navigation.
            startTimer()
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            stopTimer()
        }

    }

    val webChromeClient:FallbackWebChromeClient = FallbackWebChromeClient()
    inner class FallbackWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            pageProgress = newProgress
            // At 100 the page counts as loaded unless a redirect is under way. Any other value,
            // such as 40, reports loading start again, so onLoadingStart can fire many times for
            // one page.
            if (pageProgress == 100) {
                if (!isRedirect) {
                    listener.onLoadingEnd()
                    stopTimer()
                }
            } else {
                listener.onLoadingStart()
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Timeout in milliseconds: 25000 ms is 25 s.
     */
    val TIMEOUT = 25000L
    private fun startTimer() {
        timeStart = System.currentTimeMillis()

        val task: TimerTask = object : TimerTask() {
            override fun run() {
                this@FallbackWebClients.timeCur = System.currentTimeMillis()
                // Example: if the page started at 1000 ms, then at 26001 ms the elapsed time 25001
                // exceeds 25000, and if progress is not 100 an error is posted.
                if (pageProgress != 100 && (timeCur!! - this@FallbackWebClients.timeStart!! > TIMEOUT)) {
                    isErrorReceived = true
                    // the timer runs on a worker thread, so report the error on the main thread
                    Handler(Looper.getMainLooper()).post {
                        listener.onError()
                    }
                }
            }
        }
        // A single worker thread runs the first check after 1 ms and then one every 100 ms.
        executor = Executors.newSingleThreadScheduledExecutor();
        executor?.scheduleAtFixedRate(task,
            1, 100, TimeUnit.MILLISECONDS);
    }

    private fun stopTimer() {
        // shutdownNow interrupts the pending checks, and clearing the field lets a later
        // startTimer create a fresh executor; with no executor, this does nothing.
        executor?.shutdownNow()
        executor = null
    }

    /**
     * Call this when the WebView is discarded so the timer thread stops.
     */
    fun destroy() {
        stopTimer()
    }
}
