package ru.renritec.mutliplatform.shared.search.suggestions

/**
 * An ad banner shown among the search suggestions (written from the search adapter and its ads
 * holder): the banner's id, code and aspect ratio, and the banner's HTML.
 */
data class AdsSuggestion(
    val banner: Banner,
    val htmlBanner: String,
) : SearchSuggestion {

    data class Banner(
        val id: String,
        val code: String,
        val aspectRatio: Double,
    )
}
