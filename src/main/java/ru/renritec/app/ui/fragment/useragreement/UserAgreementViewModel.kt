/*
 * Loads the user agreement over HTTP when the view model is created and exposes a loader flag and
 * the rendered text as read-only state flows. The request runs on the IO dispatcher inside
 * viewModelScope. It reads the JSON body, takes its "content" field as HTML, turns it into a
 * Spanned and covers it with a transparent background span. The loader flag is set true first and
 * false once the text is ready or an exception is caught. The connection is always disconnected at
 * the end.
 */
package ru.renritec.app.ui.fragment.useragreement

import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import org.json.JSONObject

class UserAgreementViewModel : ViewModel() {

    private companion object {
        private const val USER_AGREEMENT_URL = "https://videohost.example/api/info/pages/agreement/"
        private const val USER_AGREEMENT_CONTENT = "content"
    }

    private val _loaderVisibility: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Starts as an empty Spanned, so collectors get a value before the request finishes.
     */
    private val _userAgreement: MutableStateFlow<Spanned> =
        MutableStateFlow(SpannedString.valueOf(""))

    val loaderVisibility: StateFlow<Boolean> get() = _loaderVisibility.asStateFlow()
    val userAgreement: StateFlow<Spanned> get() = _userAgreement.asStateFlow()

    /**
     * The request runs once for each view model instance, so it is not repeated on configuration
     * changes that keep the instance.
     */
    init {
        requestUserAgreement()
    }

    private fun requestUserAgreement() {
        viewModelScope.launch(Dispatchers.IO) {
            _loaderVisibility.updateAndGet { true }
            val myurl = URL(USER_AGREEMENT_URL)
            val httpResponse: HttpURLConnection = myurl.openConnection() as HttpURLConnection
            try {
                try {
                    // Only a 200 response is parsed; any other code leaves both flows as they are.
                    if (httpResponse.responseCode == HttpURLConnection.HTTP_OK) {
                        val responseBody = BufferedInputStream(httpResponse.inputStream).bufferedReader().use {
                            it.readText()
                        }
                        // getString throws if the "content" key is missing, and that lands in the
                        // catch below like a network or parse failure.
                        val userAgreementContentHTML = Html.fromHtml(
                            JSONObject(responseBody).getString(USER_AGREEMENT_CONTENT),
                            Html.FROM_HTML_MODE_COMPACT
                        )

                        // Убираем из текста подсветку, которая случайно окрашивает текст
                        val parsedHTML = SpannableString(userAgreementContentHTML)
                        parsedHTML.setSpan(
                            BackgroundColorSpan(Color.TRANSPARENT),
                            0,
                            parsedHTML.length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // The loader is hidden just before the new text is published.
                        _loaderVisibility.updateAndGet { false }
                        _userAgreement.updateAndGet { parsedHTML }
                    }
                } catch (e: Exception) {
                    // On failure only the loader is hidden, and the agreement keeps its last
                    // value, which is the empty text if nothing loaded yet.
                    _loaderVisibility.updateAndGet { false }
                }
            } finally {
                httpResponse.disconnect()
            }
        }
    }
}
