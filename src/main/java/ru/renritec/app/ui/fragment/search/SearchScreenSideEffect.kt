package ru.renritec.app.ui.fragment.search

import items.ItemInfo
import player.PlayerArgs
import playlist.PlaylistItem
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

/**
 * Sealed, so a when over an effect must cover every subclass, including the ones nested under
 * Navigation.
 */
sealed class SearchScreenSideEffect {

    data class ShowStub(
        val title: Int,
        val subtitle: Int,
        val iconRes: Int
    ) : SearchScreenSideEffect()

    data class UpdateSearchInput(val searchText: String) : SearchScreenSideEffect()

    data class UpdateFilterIconColor(val usersFiltersUsed: Boolean) : SearchScreenSideEffect()

    data class UpdateAutocomplete(val result: List<SearchSuggestion>) : SearchScreenSideEffect()

    object ClearFocusAndHideKeyboard : SearchScreenSideEffect()

    sealed class Navigation : SearchScreenSideEffect() {

        /**
         * info may be null here, while OpenVideo always carries one; only its args and playlistId
         * may be absent.
         */
        data class HandleClick(val info: ItemInfo?) : Navigation()

        data class OpenVideo(
            val playlist: List<PlaylistItem>,
            val args: PlayerArgs?,
            val playlistId: String?,
            val info: ItemInfo
        ) : Navigation()
    }
}
