package ru.renritec.main.feature.profile.donations.donationslink

/**
 * Loads donation suggestions in a coroutine. On success it keeps them and opens the suggestions
 * screen. On failure it passes the error to handleFailure.
 */
internal fun DonationsViewModel.fetchSuggestions() {
    launch {
        toggleAllControlsAvailability(true)
        val suggestions = suggestionsRepository.getSuggestions()
        suggestions.onSuccess {
            donationsSuggestions = it
            router.toDonationSuggestionsScreen(it)
        }
        suggestions.onFailure(::handleFailure)
        toggleAllControlsAvailability(false)
    }
}
