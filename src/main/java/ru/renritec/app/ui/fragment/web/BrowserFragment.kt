/*
 * Shows a web page in a full-screen fragment. The factory puts the URL and the transition
 * animation settings into the arguments, and the presenter is built from that URL. onViewCreated
 * wires the back button and pull-to-refresh, and sets the JavaScript, storage and cache options
 * once. It then calls loadWebContent, which a refresh calls again to reset the WebView and reload
 * the same URL, and page titles reported by the WebView are copied into the title view.
 */
package ru.renritec.app.ui.fragment.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlinx.android.synthetic.main.fragment_browser.view.*
import ru.renritec.app.R
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment

class BrowserFragment : BaseFullFragment(), BrowserView {

    @InjectPresenter
    internal lateinit var presenter: BrowserFragmentPresenter

    companion object {

        /**
         * Both animation flags take the same animate value, and clickInfo may be null; getParams
         * reads the URL back from the PAYLOAD key.
         */
        fun browserFragmentWithParams(
            params: BrowserFragmentParams,
            clickInfo: ClickInfo?,
            animate: Boolean
        ): BrowserFragment {
            val instance = BrowserFragment()
            val args = Bundle()
            args.putSerializable("PAYLOAD", params)
            args.putSerializable(
                "SCREEN_ANIMATION_START_COORDINATES",
                TransitionAnimationParams(
                    ScreenAnimType.DEFAULT,
                    animate,
                    animate,
                    clickInfo
                )
            )
            instance.arguments = args
            return instance
        }

    }

    @Suppress("UNCHECKED_CAST")
    private fun getParams(): BrowserFragmentParams =
        arguments?.getSerializable("PAYLOAD") as BrowserFragmentParams

    /**
     * Stops any load in progress and clears back history and form data first, so each refresh
     * starts again from the presenter's URL.
     */
    private fun loadWebContent() {
        val tView = requireView().findViewById<WebView>(R.id.webView)

        with(tView) {
            stopLoading()
            clearHistory()
            clearFormData()
            with(settings) {
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            // An empty WebViewClient still keeps link navigation inside this WebView instead of
            // opening another app.
            webViewClient = object : WebViewClient() {

            }

            webChromeClient = object : WebChromeClient(){
                override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                    // The title view is null-checked because the layout may not contain it.
                    if (requireView().title != null) {
                        requireView().title.text = pageTitle
                    }

                    super.onReceivedTitle(view, pageTitle)
                }
            }

            loadUrl(presenter.getUrl())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_browser, container, false)

        return view.setupTransitionAnimation()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().ftBack.setOnClickListener { router()?.popFragment() }

        requireView().swipeRefresh.setOnRefreshListener {
            loadWebContent()
        }

        // These settings are applied once per view and stay in effect across every reload that
        // loadWebContent performs.
        val tView = requireView().findViewById<WebView>(R.id.webView)

        tView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
        }

        loadWebContent()
    }

    /**
     * The binder calls this to build the presenter from the URL stored in the arguments.
     */
    @ProvidePresenter
    internal fun providePresenter() = BrowserFragmentPresenter(getParams())
}
