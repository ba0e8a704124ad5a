package ru.renritec.mutliplatform.shared.search.suggestions

/**
 * A suggestion shown as a detailed row (thumbnail, title and description): a video, channel,
 * live broadcast or show. Written from the search adapter and its detailed row view.
 */
sealed interface DetailedSuggestion : SearchSuggestion {
    val imageUrl: String?
    val title: String?
    val description: String?
}
