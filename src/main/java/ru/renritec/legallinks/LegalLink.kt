/*
 * A fixed set of legal documents, each an object that pairs a string resource id for its title
 * with the page URL.
 */
package ru.renritec.legallinks

import androidx.annotation.StringRes

sealed class LegalLink(
    @StringRes private val title: Int,
    val urlLink : String,
) {
    object Conditions : LegalLink(
        R.string.dranevik_common_legal_сonditions_title,
        "https://video.example/api/info/pages/agreement/"
    )

    object Confidential : LegalLink(
        R.string.dranevik_common_legal_confidencial_title,
        "https://video.example/api/info/pages/privacy/"
    )
}
