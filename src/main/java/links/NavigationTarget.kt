package links

import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

/**
 * Where a search suggestion leads (written from the mobile search view model's autocomplete
 * click): the absolute URL of a video, channel, broadcast or show suggestion; text and history
 * suggestions lead nowhere.
 */
object NavigationTarget {

    fun from(item: SearchSuggestion): String? = when (item) {
        is SearchSuggestion.Video -> item.absoluteUrl
        is SearchSuggestion.Channel -> item.absoluteUrl
        is SearchSuggestion.Translation -> item.absoluteUrl
        is SearchSuggestion.Show -> item.absoluteUrl
        else -> null
    }
}
