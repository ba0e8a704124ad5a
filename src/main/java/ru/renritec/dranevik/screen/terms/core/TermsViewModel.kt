/*
 * Loads a terms document over HTTP and exposes it as screen state. On construction and on each
 * retry, a coroutine on the IO scope marks the state as loading, fetches the URL, takes the
 * content field from the JSON body, renders it from HTML and publishes either the styled text or
 * an error flag. Every state change goes through updateState, and the scope lives until onCleared
 * cancels it.
 */
package ru.renritec.dranevik.screen.terms.core

import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import listener.TermsListener
import org.json.JSONObject
import ru.renritec.dranevik.navigation.routers.BackRouter
import ru.renritec.multiplatform.core.utils.coroutines.emitInScope

internal class TermsViewModel(
    link: String,
    title: String,
    private val listener: TermsListener?,
    private val router: BackRouter? = null,
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * URL parses link at construction, so a malformed link throws MalformedURLException before any
     * request starts.
     */
    private val url = URL(link)
    /**
     * SupervisorJob keeps one failed request from cancelling the whole scope, so onRetryClick can
     * still launch later.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val state = MutableStateFlow(TermsState(title = title))
    val viewState: StateFlow<TermsState> get() = state

    init {
        requestUrlContent()
    }

    private fun requestUrlContent() {
        scope.launch {
            updateState(
                state.value.copy(
                    isLoading = true,
                    isLoaded = false
                )
            )
            // as? yields null for a non-HTTP URL, and that null then fails the 200 check below and
            // ends in showError.
            val urlConnection = url.openConnection() as? HttpURLConnection
            try {
                if (urlConnection?.responseCode == 200) {
                    val bufferedInputStream = BufferedInputStream(urlConnection.inputStream)
                    val contentString = bufferedInputStream.bufferedReader()
                        .use { it.readText() }
                    // A body that is not JSON, or that lacks a string content field, throws here
                    // and is caught as an error.
                    val result = JSONObject(contentString).getString("content")
                    val parsedResult = Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT)
                    updateState(
                        state.value.copy(
                            // Transparent background over the whole text
                            content = SpannableString(parsedResult)
                                .apply {
                                    setSpan(
                                        BackgroundColorSpan(Color.TRANSPARENT),
                                        0,
                                        length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                },
                            isLoading = false,
                            isLoaded = true
                        )
                    )
                } else {
                    showError()
                }
            } catch (e: CancellationException) {
                // The error is shown first, then the cancellation is rethrown so the coroutine
                // still ends as cancelled instead of being swallowed by the general catch below.
                showError()
                throw e
            } catch (e: Exception) {
                showError()
            } finally {
                // Runs on success, error and cancellation alike, so the connection is released on
                // every exit from the try.
                urlConnection?.disconnect()
            }
        }
    }

    /**
     * Content and isLoaded are copied from the previous state, so text from an earlier load stays
     * in state next to the error flag.
     */
    fun showError() = updateState(
        state.value.copy(
            isError = true,
            isLoading = false
        )
    )

    fun updateState(value: TermsState) {
        state.emitInScope(viewModelScope, value)
    }

    fun onBackClick() {
        router?.back()
    }

    fun onRetryClick() = requestUrlContent()

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
}
