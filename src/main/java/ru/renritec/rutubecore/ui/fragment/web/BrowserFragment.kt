/*
 * Shows a web page in a WebView on a full-screen fragment, with a back button, pull-to-refresh and
 * file downloads handed to the system DownloadManager. The factory stores the target URL and the
 * transition parameters in the arguments bundle. The presenter is built from those arguments and
 * gives the URL back to the view. Every load, first from onViewCreated and then on each refresh,
 * resets the WebView and installs fresh clients before loading the presenter's URL. Links whose
 * start does not match the HTTP scheme name are handed to other apps instead of the WebView.
 */
package ru.renritec.rutubecore.ui.fragment.web

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentBrowserBinding
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment

class BrowserFragment : BaseFullFragment(), MvpView {

    companion object {

        /**
         * The same animate value is passed for both boolean arguments of
         * TransitionAnimationParams, and clickInfo may be null.
         */
        fun browserFragmentWithParams(
                params: BrowserFragmentParams,
                clickInfo: ClickInfo?,
                animate: Boolean
        ): BrowserFragment {
            val fragment = BrowserFragment()
            val bundle = Bundle()
            bundle.putSerializable("PAYLOAD", params)
            bundle.putSerializable("SCREEN_ANIMATION_START_COORDINATES", TransitionAnimationParams(ScreenAnimType.DEFAULT, animate, animate, clickInfo))
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    internal lateinit var presenter: BrowserFragmentPresenter

    private val binding by viewBindingFragmentWithCallbacks({ fragment: Fragment -> FragmentBrowserBinding.bind(fragment.requireView()) }, emptyVbCallback())

    /**
     * This is read from the arguments on every access, with no caching. A fragment created without
     * the "PAYLOAD" key fails here with an exception, because null is cast to a non-null type.
     */
    private val params: BrowserFragmentParams
        get() = arguments?.getSerializable("PAYLOAD") as BrowserFragmentParams

    /**
     * The MVP binder calls this, so the arguments must already be set when the presenter is first
     * created.
     */
    @ProvidePresenter
    internal fun providePresenter(): BrowserFragmentPresenter {
        return BrowserFragmentPresenter(params)
    }

    /**
     * The inflated layout goes through setupTransitionAnimation, and whatever that returns becomes
     * the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setupTransitionAnimation(
                inflater.inflate(R.layout.fragment_browser, container, false)
        )
    }

    /**
     * The WebView is destroyed first, while the binding can still reach it, and only then does the
     * base class tear the view down.
     */
    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
    }

    /**
     * This is null when the host is not a CoreRootActivity, and then the back button does nothing.
     */
    private fun router() = (activity as? CoreRootActivity)?.router

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ftBack.setOnClickListener {
            router()?.onBackPressed()
        }
        binding.swipeRefresh.setOnRefreshListener {
            loadWebContent()
        }
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                @Suppress("DEPRECATION")
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
            }
            // Every download the page starts is queued by its URL alone. The MIME type and the
            // other listener arguments are ignored, and a notification is shown when the download
            // completes.
            setDownloadListener { url, _, _, _, _ ->
                val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val uri = Uri.parse(url)
                val request = DownloadManager.Request(uri)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                manager.enqueue(request)
            }
        }
        loadWebContent()
    }

    /**
     * Because history and form data are cleared and the URL comes from the presenter, a refresh
     * starts again at the initial URL rather than reloading the current page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebContent() {
        binding.apply {
            webView.stopLoading()
            webView.clearHistory()
            webView.clearFormData()

            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.webViewClient = object : WebViewClient() {
                // Returns true, so the WebView skips the URL, for a non-null URL that does not
                // start with SCHEME.HTTP.lowerCaseName, ignoring case, while a context is
                // attached. Such a URL goes to a view intent. If no app can open it, a toast is
                // shown but the result is still true. A null URL or a detached fragment returns
                // false, and the WebView loads the URL itself.
                private fun shouldOverrideUrlLoading(url: String?) = if (url != null
                        && context != null
                        && !url.startsWith(SCHEME.HTTP.lowerCaseName, true)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(context, R.string.cant_open_app_toast_text, Toast.LENGTH_LONG).show()
                    }
                    true
                } else {
                    false
                }


                // Both overrides call the private helper, so WebView versions that use either
                // callback behave the same.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return shouldOverrideUrlLoading(request?.url?.toString())
                }

                @Suppress("OverridingDeprecatedMember")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return shouldOverrideUrlLoading(url)
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // this@apply refers to the binding, because inside this callback the plain
                    // name title is the parameter.
                    this@apply.title.text = title
                    super.onReceivedTitle(view, title)
                }
            }
            webView.loadUrl(presenter.url)
        }
    }
}
