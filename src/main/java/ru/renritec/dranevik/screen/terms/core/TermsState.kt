// Written from its callers, TermsViewModel and the phone TermsScreen: the page's title, its loaded content, the
// loading and error flags and the error's text (TermsViewState's).
package ru.renritec.dranevik.screen.terms.core

import android.text.Spanned
import android.text.SpannedString

internal data class TermsState(
    val title: String,
    val content: Spanned = SpannedString.valueOf(""),
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String = TermsViewState().errorMessage,
)
