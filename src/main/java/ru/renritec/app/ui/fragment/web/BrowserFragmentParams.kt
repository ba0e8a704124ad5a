/*
 * Carries the page URL; being Serializable lets it go into a Bundle.
 */
package ru.renritec.app.ui.fragment.web

import java.io.Serializable

data class BrowserFragmentParams(
    val url: String
) : Serializable
