/*
 * Hosts a payment page in a WebView and turns its outcome into view-model flags. On a fresh start
 * it watches the view model's state: Reset loads the URL argument, and other states set error or
 * success flags. After recreation it restores the WebView's saved state instead. A JavaScript
 * bridge lets the page report an action for the product code or ask to go back. A countdown timer,
 * created per view, leads to a timeout event that sets isTimeout. onStart and onStop keep
 * isStarted current and turn a pending load into the loading flag.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.work.f0_2

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.renritec.app.R
import ru.renritec.main.feature.paidsubscriptions.databinding.FragmentPaymentWebViewBinding
import ru.renritec.uikit.utils.SystemPaddingSide
import ru.renritec.uikit.utils.applyInsetter
import ru.renritec.uikit.utils.setupSystemPadding

import webviewlayout.WebViewLayoutHelper

class PaymentWebViewFragment : Fragment(R.layout.fragment_payment_web_view) {
    val viewModel by viewModel<PaymentWebViewViewModel>()
    val binding: FragmentPaymentWebViewBinding by f0_2.T(this) {
        FragmentPaymentWebViewBinding.bind(it.requireView())
    }
    private val webLayoutHelper by inject<WebViewLayoutHelper>()

    private val webClient = PaymentWebViewClient()

    companion object {}

    /**
     * Tears down in roughly the reverse order of onViewCreated. It detaches the layout helper,
     * cancels and clears the timer so it stops ticking, and destroys the WebView while the binding
     * can still reach it, then calls the base class.
     */
    override fun onDestroyView() {
        webLayoutHelper.detach(binding.root)
        with(viewModel) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Sends the view model's feedContract unconditionally whenever the fragment detaches,
        // whatever state the payment reached.
        viewModel.navigationRouter.send(viewModel.feedContract)
        super.onDetach()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setupSystemPadding(SystemPaddingSide.TOP)

        webLayoutHelper.attach(binding.root)

        binding.webView.apply {
            setBackgroundColor(context.getColor(R.color.paymentWebviewBackground))
            settings.apply {
                // JavaScript must be enabled for the page to call the AndroidInterface bridge
                // added below. LOAD_NO_CACHE makes each load fetch content from the network
                // instead of the cache.
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            webViewClient = webClient
        }

        // Both arguments are required: a missing PRODUCT_CODE_KEY throws here, and a missing
        // URL_KEY throws on a fresh start.
        val productCode = requireNotNull(arguments?.getString("PRODUCT_CODE_KEY"))
        // The first callback forwards page action messages with the captured product code, and the
        // second runs the view model's back handling. Page scripts see both under the name
        // AndroidInterface.
        binding.webView.addJavascriptInterface(
            PaymentJsInterface(
                { viewModel.onActionMessageReceived(productCode) },
                { viewModel.onBack() },
            ),
            "AndroidInterface",
        )

        // Only a fresh start subscribes to state and loads the URL. After recreation, the WebView
        // rebuilds its history from the bundle instead of reloading.
        if (savedInstanceState == null) {
            val url = requireNotNull(arguments?.getString("URL_KEY"))

            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                // only react to state changes, not to the initial value
                .drop(1)
                .onEach {
                    // Error and Offline are handled identically: each sets isError and clears
                    // loading. Only Reset touches the WebView, loading the URL captured above.
                    when (it) {
                        State.Error -> {
                            viewModel.isError.value = true
                            viewModel.loading.value = false
                        }

                        State.Offline -> {
                            viewModel.isError.value = true
                            viewModel.loading.value = false
                        }

                        State.Reset -> {
                            binding.webView.loadUrl(url)
                        }

                        State.Success -> {
                            viewModel.isSuccess.value = true
                            viewModel.loading.value = false
                        }
                    }
                }
                .launchIn(lifecycleScope)

            // Delivers exactly one UserPlatformsStatusChangedEvent to updateRenritecPlatform. It
            // runs in the view model's scope, so it is not tied to the fragment's lifecycle.
            viewModel.viewModelScope.launch {
                flowOf(UserPlatformsStatusChangedEvent())
                    .take(1)
                    .onEach(viewModel::updateRenritecPlatform)
                    .launchIn(viewModel.viewModelScope)
            }
        } else {
            // Pairs with saveState in onSaveInstanceState, which writes into the same bundle.
            binding.webView.restoreState(savedInstanceState)
        }

        // Events are collected on both fresh start and recreation. Only TimeoutReached changes
        // flags, by setting isTimeout and clearing loading; the other two events are ignored here.
        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                when (it) {
                    PaymentWebViewEvent.RestartHeadlessWebView -> {}
                    PaymentWebViewEvent.TimeoutReached -> {
                        viewModel.isTimeout.value = true
                        viewModel.loading.value = false
                    }

                    PaymentWebViewEvent.KillSafeBrowsing -> {}
                }
            }
            .launchIn(lifecycleScope)

        // A new timer starts every time the view is created, including after recreation, and
        // onDestroyView cancels it. It runs for timeoutMillis and ticks every intervalMillis.
        viewModel.countDownTimer = PaymentCountDownTimer(
            viewModel,
            PaymentWebViewViewModel.timeoutMillis,
            PaymentWebViewViewModel.intervalMillis,
        ).start()

        // Navigation-bar insets become a margin on the root, while the top system padding was
        // applied at the start of this method.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView's back/forward state goes into the bundle that onViewCreated later passes to
        // restoreState.
        binding.webView.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            isStarted = true
            // When pendingLoad is set, starting raises loading once and clears the request. For
            // example, pendingLoad true on start gives loading true and pendingLoad false.
            if (pendingLoad) {
                loading.value = true
                pendingLoad = false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Keeps isStarted true only between onStart and onStop.
        viewModel.isStarted = false
    }
}
