/*
 * Hosts a JavaScript-enabled WebView for web sign-in and forwards every navigation and page event
 * to the presenter, which decides what to load and which panel to show. All view wiring happens in
 * onViewCreated, and the view commands use requireView(), so the presenter must only call them
 * while the view exists. A ViewSwitcher keyed by state swaps between a progress bar, the
 * pull-to-refresh container holding the page, and an error panel, and it starts on loading. The
 * back button, system back and the close command all pop this fragment from the router.
 */
package ru.renritec.app.ui.fragment.auth.passmediawebview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import ru.renritec.app.R
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

class PassMediaWebViewFragment : BaseFullFragment(), PassMediaWebView {

    @InjectPresenter
    internal lateinit var presenter: PassMediaWebViewPresenter

    /**
     * Built in onViewCreated and null before that, so switchTo has no effect until the view
     * exists.
     */
    private var viewSwitcher: ViewSwitcher<ViewSwitcherState>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pass_media_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.fpmaBack).setOnClickListener {
            closeFragment(true)
        }
        // These settings are applied once per view, before any loadUrl call; loadUrl itself only
        // adjusts the viewport options.
        requireView().findViewById<WebView>(R.id.fpmaWebView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.fpmaWebView).settings.javaScriptCanOpenWindowsAutomatically =
                true
        requireView().findViewById<WebView>(R.id.fpmaWebView).settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.fpmaWebView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Hides the keyboard on every navigation. If there is no activity, returning true
                // stops the WebView from loading the URL without asking the presenter.
                activity?.let {
                    Functions.CloseKeyboard(it)
                } ?: return true

                return presenter.shouldOverrideUrlLoading(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                presenter.onPageStarted()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                presenter.onPageFinished()
            }

            // The failing URL, error code and description are passed to the presenter unchanged,
            // after the default handling has run.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                presenter.onReceivedError(failingUrl, errorCode, description)
            }
        }
        // Each state maps to one container, so switching to a state shows that container in place
        // of the others; the initial state is LOADING.
        viewSwitcher = ViewSwitcher(
                mapOf(
                        ViewSwitcherState.LOADING to requireView().findViewById<ProgressBar>(R.id.fpmaProgress),
                        ViewSwitcherState.DATA to requireView().findViewById<SwipeRefreshLayout>(R.id.fpmaSwipeRefresh),
                        ViewSwitcherState.ERROR to requireView().findViewById<FrameLayout>(R.id.iewbError)
                ),
                ViewSwitcherState.LOADING
        )
        requireView().findViewById<Button>(R.id.iewbErrorUpdate).setOnClickListener {
            presenter.onErrorUpdateClick()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.fpmaSwipeRefresh).setOnRefreshListener {
            presenter.onSwipeRefresh()
        }
    }

    /**
     * Ends any pull-to-refresh spinner and aborts the page in progress before starting the new
     * one, so a refresh or retry replaces the current load instead of running next to it. Overview
     * mode with a wide viewport fits the page width to the screen.
     */
    override fun loadUrl(url: String) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.fpmaSwipeRefresh).isRefreshing = false
        requireView().findViewById<WebView>(R.id.fpmaWebView).stopLoading()
        requireView().findViewById<WebView>(R.id.fpmaWebView).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.fpmaWebView).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.fpmaWebView).loadUrl(url)
    }

    override fun switchTo(state: ViewSwitcherState) {
        viewSwitcher?.switchTo(state)
    }

    override fun showToast(string: String) {
        Functions.showLongToast(activity, string)
    }

    /**
     * Pops this fragment from the router; if router() returns null, nothing happens.
     */
    override fun closeFragment(backToLoginFragment: Boolean) {
        router()?.popFragment()
    }

    /**
     * Back presses that reach this fragment are turned into closeFragment, and true is returned in
     * every case.
     */
    override fun onBackPressed(): Boolean {
        closeFragment(true)
        return true
    }
}
