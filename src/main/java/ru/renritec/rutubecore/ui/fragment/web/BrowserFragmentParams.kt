/*
 * Carries the one URL the browser screen opens, kept in fragment arguments.
 */
package ru.renritec.rutubecore.ui.fragment.web

import java.io.Serializable

data class BrowserFragmentParams(
        val url: String
) : Serializable
