/*
 * Holds the terms screen's immutable display state.
 */
package ru.renritec.dranevik.screen.terms.core

import android.text.Spanned
import android.text.SpannedString

/**
 * Defaults describe the initial loading state: loader shown, content hidden, no error and empty
 * text.
 */
internal data class TermsViewState(
    val content: Spanned = SpannedString.valueOf(""),
    val contentTitle: String = "",
    val loaderVisibility: Boolean = true,
    val contentVisibility: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String = "Ошибка во время загрузки страницы"
)
