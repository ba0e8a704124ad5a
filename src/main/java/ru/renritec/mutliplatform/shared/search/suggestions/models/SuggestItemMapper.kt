package ru.renritec.mutliplatform.shared.search.suggestions.models

import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.utils.formatDescriptionWithViewsAndDate
import ru.renritec.multiplatform.shared.video.utils.formatSubscriptionAmount
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.SuggestionsType

/**
 * Maps an item of the "items" list by its type; an unknown type, or an item without the id its kind needs,
 * gives null. Videos are described by views and age, channels and shows by their subscribers.
 */
fun SearchSuggestionsResponse.SuggestItem.toDomain(resourcesProvider: ResourcesProvider): SearchSuggestion? {
    val kind = SuggestionsType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: return null
    if (kind == SuggestionsType.TEXT) return SearchSuggestion.Text(text)
    val id = id ?: return null
    val subscribers = subscribersCount?.let { formatSubscriptionAmount(resourcesProvider, it) }
    return when (kind) {
        SuggestionsType.VIDEO -> SearchSuggestion.Video(
            id = id,
            imageUrl = pictureUrl,
            title = title,
            hits = hits,
            publicationTimeStamp = publicationTimeStamp,
            absoluteUrl = absoluteUrl,
            description = if (hits != null && publicationTimeStamp != null) {
                formatDescriptionWithViewsAndDate(resourcesProvider, hits.toLong(), publicationTimeStamp)
            } else null,
        )
        SuggestionsType.CHANNEL -> SearchSuggestion.Channel(
            id, userChannelImageUrl ?: pictureUrl, title, subscribersCount, absoluteUrl, subscribers,
        )
        SuggestionsType.SHOW -> SearchSuggestion.Show(id, pictureUrl, title, subscribersCount, absoluteUrl, subscribers)
        SuggestionsType.TRANSLATION -> SearchSuggestion.Translation(id, pictureUrl, title, absoluteUrl, text)
        else -> null
    }
}
