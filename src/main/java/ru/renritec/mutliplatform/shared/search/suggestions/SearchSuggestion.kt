/*
 * Models each kind of search suggestion as a subtype of one sealed interface, so a when over it
 * can be exhaustive. Media kinds (video, channel, translation, show) expose image, title and
 * description through DetailedSuggestion, while text kinds (text, history) expose only text
 * through AutocompleteSuggestion. Every kind declared here replaces the null type default with its
 * own tag.
 */
package ru.renritec.mutliplatform.shared.search.suggestions

/*
* Домен слой для хранения данных получаемых в ответе от поиска 
* */

sealed interface SearchSuggestion {
    /**
     * The kind of the suggestion, as each kind below declares it; kinds without one (the ads row)
     * have none.
     */
    val type: SuggestionsType? get() = null

    /**
     * Only id is required; every other field may be null, and publicationTimeStamp stays an
     * unparsed String.
     */
    data class Video(
        val id: String,
        override val imageUrl: String?,
        override val title: String?,
        val hits: Int?,
        val publicationTimeStamp: String?,
        val absoluteUrl: String?,
        override val description: String?
    ) : DetailedSuggestion {
        override val type = SuggestionsType.VIDEO
    }

    data class Channel(
        val id: String,
        override val imageUrl: String?,
        override val title: String?,
        val subscribersCount: Int?,
        val absoluteUrl: String?,
        override val description: String?,
    ) : DetailedSuggestion {
        override val type = SuggestionsType.CHANNEL
    }

    data class Translation(
        val id: String,
        override val imageUrl: String?,
        override val title: String?,
        val absoluteUrl: String?,
        override val description: String?,
    ) : DetailedSuggestion {
        override val type = SuggestionsType.TRANSLATION
    }

    /**
     * Unlike History, its text is nullable, so a Text entry may carry no text at all.
     */
    data class Text(
        override val text: String?,
    ) : AutocompleteSuggestion {
        override val type = SuggestionsType.TEXT
    }

    data class History(
        override val text: String,
    ) : AutocompleteSuggestion {
        override val type = SuggestionsType.HISTORY
    }

    /**
     * Same fields as Channel, including subscribersCount, but tagged SHOW so the two stay
     * distinguishable.
     */
    data class Show(
        val id: String,
        override val imageUrl: String?,
        override val title: String?,
        val subscribersCount: Int?,
        val absoluteUrl: String?,
        override val description: String?,
    ) : DetailedSuggestion {
        override val type = SuggestionsType.SHOW
    }
}
