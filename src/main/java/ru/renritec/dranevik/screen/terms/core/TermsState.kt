// Written from its caller, TermsViewModel: the page's title, its loaded content and the loading and error flags.
package ru.renritec.dranevik.screen.terms.core

import android.text.Spanned
import android.text.SpannedString

internal data class TermsState(
    val title: String,
    val content: Spanned = SpannedString.valueOf(""),
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val isError: Boolean = false,
)
