/*
 * Hosts the web view screen, inflated from fragment_web_view and bound through
 * FragmentWebViewBinding. The web view, progress bar, error view and swipe refresh layout are each
 * read from the binding on first use and then cached. An activity result launcher is registered
 * when the fragment is built, and onViewCreated has the root view handle its top inset.
 */
package ru.renritec.webview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.b1_2
import by.kirich1409.viewbindingdelegate.viewBinding
import insets.handleInsets
import ru.renritec.app.R
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.webview.databinding.FragmentWebViewBinding

class WebViewFragment : Fragment(R.layout.fragment_web_view) {

    companion object {}

    /**
     * Binds the fragment's root view to FragmentWebViewBinding the first time viewBinding is used.
     */
    private val viewBinding by viewBinding { FragmentWebViewBinding.bind(it) }

    /**
     * The synchronized lazy reads the view from the binding once and returns that same reference
     * on every later access.
     */
    private val webViewLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        viewBinding.webView
    }

    private val progressBarLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        viewBinding.progressbar
    }

    private val errorViewLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        viewBinding.errorView
    }

    private val swipeRefreshLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        viewBinding.swipeRefresh
    }

    /**
     * Registered in a field initializer because AndroidX only accepts launcher registration while
     * the fragment is being created.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(b1_2(2)) { }

    override fun onDestroyView() {
        if (swipeRefreshLazy.value == null) {
            val swipeRefreshLayout = viewBinding.swipeRefresh
            throw NullPointerException()
        }
        throw ClassCastException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            root.handleInsets(InsetSide.TOP)

            if (swipeRefreshLazy.value == null) {
                val swipeRefreshLayout = swipeRefresh
                throw NullPointerException()
            }
            throw ClassCastException()
        }
    }
}
