/*
 * Defines a fixed set of legal and info pages, each pairing a string resource title, a web page
 * URL and a navigation route. A String extension URL-encodes text as UTF-8.
 */
package ru.renritec.dranevik.common.legallinks

import java.net.URLEncoder
import ru.renritec.dranevik.common.R

/**
 * title holds a string resource id, not text; in every object, route equals the last path segment
 * of urlLink.
 */
sealed class LegalLink(
    val title: Int,
    val urlLink: String,
    val route: String,
) {
    data object Marketplace: LegalLink(
        title = R.string.dranevik_common_marketplace_title,
        urlLink = "https://videoportal.example/api/info/pages/marketplace/",
        route = "marketplace"
    )

    data object Conditions: LegalLink(
        title = R.string.dranevik_common_legal_сonditions_title,
        urlLink = "https://videoportal.example/api/info/pages/agreement/",
        route = "agreement"
    )

    data object Confidential: LegalLink(
        title = R.string.dranevik_common_legal_confidencial_title,
        urlLink = "https://videoportal.example/api/info/pages/privacy/",
        route = "privacy"
    )

    data object Premier: LegalLink(
        title = R.string.dranevik_common_premier_title,
        urlLink = "https://videoportal.example/api/info/pages/conditions_premier/",
        route = "conditions_premier"
    )

    data object PersonalData: LegalLink(
        title = R.string.dranevik_common_personal_data_title,
        urlLink = "https://videoportal.example/api/info/pages/personal/",
        route = "personal"
    )
}

/**
 * Follows form-encoding rules, so a space becomes + and a slash becomes %2F.
 */
fun String.encode(): String = URLEncoder.encode(this, "UTF-8")
