/*
 * Shows a web page in a full-screen fragment, taking the start URL from a serialized argument.
 * onViewCreated sets up the web view: it enables JavaScript and DOM storage, turns caching off and
 * registers the clipboard bridge. It also installs a client that keeps matching pages in the view
 * and hands every other link to an external activity, then calls loadWebContent. The back button
 * and back press both ask the hosting activity to close, if it implements Controller. A missing
 * URL shows a toast and closes the same way.
 */
package ru.renritec.app.ui.fragment.ralratix

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import by.kirich1409.viewbindingdelegate.viewBinding

import bundle.BundleUtils

import java.io.Serializable

import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentRalratixWebBinding
import ru.renritec.rutubecore.ui.fragment.base.BaseFullFragment

class RalratixWebFragment : BaseFullFragment() {

    data class RalratixWebFragmentParams(
        val url: String,
    ) : Serializable

    /**
     * Read from the arguments on every access, so it is null when no arguments were set; the
     * older-API path uses the same "PAYLOAD" key the factory writes.
     */
    private val params: RalratixWebFragmentParams?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { BundleUtils.getPayload(it) as RalratixWebFragmentParams? }
        } else {
            arguments?.getSerializable("PAYLOAD") as? RalratixWebFragmentParams
        }

    private val binding: FragmentRalratixWebBinding by viewBinding(FragmentRalratixWebBinding::bind)

    /**
     * Stops any load and clears history and form data before loading, so the start URL becomes the
     * first history entry.
     */
    private fun loadWebContent() {
        with(binding.webView) {
            stopLoading()
            clearHistory()
            clearFormData()
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
        }
        val url = params?.url
        if (url != null) {
            openUrl(url)
        } else {
            showErrorAndClose()
        }
        // Set after the load has started, whether or not a URL was found.
        binding.webView.isFocusable = false
    }

    private fun openUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * Always reports the press as handled, even when the activity is not a Controller and nothing
     * closes.
     */
    override fun onBackPressed(): Boolean {
        requestController()?.closeRalratix()
        return true
    }

    /**
     * Null when the fragment is detached or the activity does not implement Controller, so close
     * requests then do nothing.
     */
    private fun requestController(): Controller? {
        return activity as? Controller
    }

    private fun showErrorAndClose() {
        showDefaultError()
        requestController()?.closeRalratix()
    }

    private fun showDefaultError() {
        Toast.makeText(context, R.string.ralratix_webview_default_error, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.fragment_ralratix_web,
            container,
            false
        )

    /**
     * The web view is destroyed before the base class tears the view down.
     */
    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            requestController()?.closeRalratix()
        }

        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = true
            // Page scripts reach the bridge as Android.copyToClipboard(text).
            addJavascriptInterface(RalratixShortsWebBridge(requireContext()), "Android")
            webViewClient = object : WebViewClient() {
                // Ralratix pages stay in the web view; other links go to an external browser if one can open them.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // A request without a URL is claimed as handled, so nothing loads.
                    val url = request?.url ?: return true
                    if (isRalratixPage(url)) {
                        return false
                    }
                    tryOpenInBrowser(url)
                    return true
                }
            }
        }
        loadWebContent()
    }

    private fun isRalratixPage(url: Uri): Boolean {
        val base = params?.url?.let { Uri.parse(it) } ?: return false
        val host = url.host ?: return false
        return url.scheme.equals(base.scheme, ignoreCase = true) &&
            host.equals(base.host, ignoreCase = true) &&
            url.path?.contains("/webview/ralratix/") == true
    }

    /**
     * Any exception from startActivity, such as no app handling the link, yields false; the web
     * view stays on its current page either way.
     */
    private fun tryOpenInBrowser(url: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).apply { data = url }
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Implemented by the hosting activity to remove this screen.
     */
    interface Controller {
        fun closeRalratix()
    }

    companion object {
        internal fun ralratixWebFragmentFragmentWithParams(params: RalratixWebFragmentParams): RalratixWebFragment =
            RalratixWebFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("PAYLOAD", params)
                }
            }
    }
}
