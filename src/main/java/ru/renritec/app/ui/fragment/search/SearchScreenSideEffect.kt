/*
 * Defines the closed set of one-off effects the search screen can emit: showing a stub, updating
 * the input text, filter icon and suggestion list, and clearing focus. Navigation groups the
 * effects that leave the screen, so a when over either level can be exhaustive.
 */
package ru.renritec.app.ui.fragment.search

import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubeplayer.model.RtVideo
import unnamed.ShowVideoArgs
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion

sealed class SearchScreenSideEffect {

    data class ShowStub(
        val title: Int,
        val subtitle: Int,
        val iconRes: Int
    ) : SearchScreenSideEffect()

    data class UpdateSearchInput(val searchText: String) : SearchScreenSideEffect()

    data class UpdateFilterIconColor(val usersFiltersUsed: Boolean) : SearchScreenSideEffect()

    data class UpdateAutocomplete(val result: List<SearchSuggestion>) : SearchScreenSideEffect()

    /**
     * Carries no data, so one shared instance serves every emission.
     */
    object ClearFocusAndHideKeyboard : SearchScreenSideEffect()

    sealed class Navigation : SearchScreenSideEffect() {

        data class HandleClick(val info: ResourceClickInfo?) : Navigation()

        /**
         * Unlike HandleClick, info here is non-null, while args and playlistId may be null.
         */
        data class OpenVideo(
            val playlist: List<RtVideo>,
            val args: ShowVideoArgs?,
            val playlistId: String?,
            val info: ResourceClickInfo
        ) : Navigation()
    }
}
