package ru.renritec.mutliplatform.shared.search.suggestions

/*
* Домен слой для хранения данных получаемых в ответе от поиска 
* */

sealed interface SearchSuggestion {
    data class Video(
        val id: String,
        val imageUrl: String?,
        val title: String?,
        val hits: Int?,
        val publicationTimeStamp: String?,
        val absoluteUrl: String?,
        val description: String?
    ) : SearchSuggestion {
        /**
         * Declared in the body, so type is left out of equals, hashCode, toString and copy.
         */
        val type = SuggestionsType.VIDEO
    }

    data class Channel(
        val id: String,
        val imageUrl: String?,
        val title: String?,
        val subscribersCount: Int?,
        val absoluteUrl: String?,
        val description: String?,
    ) : SearchSuggestion {
        val type = SuggestionsType.CHANNEL
    }

    data class Translation(
        val id: String,
        val imageUrl: String?,
        val title: String?,
        val absoluteUrl: String?,
        val description: String?,
    ) : SearchSuggestion {
        val type = SuggestionsType.TRANSLATION
    }

    /**
     * Text allows a null text, unlike History, whose text is required.
     */
    data class Text(
        val text: String?,
    ) : SearchSuggestion {
        val type = SuggestionsType.TEXT
    }

    data class History(
        val text: String,
    ) : SearchSuggestion {
        val type = SuggestionsType.HISTORY
    }

    /**
     * Same fields as Channel, but data class equality also compares the class, so a Show never
     * equals a Channel.
     */
    data class Show(
        val id: String,
        val imageUrl: String?,
        val title: String?,
        val subscribersCount: Int?,
        val absoluteUrl: String?,
        val description: String?,
    ) : SearchSuggestion {
        val type = SuggestionsType.SHOW
    }
}
