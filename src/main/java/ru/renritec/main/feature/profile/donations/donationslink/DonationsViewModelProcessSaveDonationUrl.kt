package ru.renritec.main.feature.profile.donations.donationslink

/**
 * Saves prevDonationUrl together with the selected suggestion. On success it sends the saved
 * snackbar, and on failure it calls handleFailure.
 */
internal fun DonationsViewModel.processSaveDonationUrl() {
    launch {
        toggleAllControlsAvailability(true)
        toggleSaveButtonVisibility(false)

        // Without a stored URL the coroutine stops here, so no request or snackbar follows.
        val donationUrl = prevDonationUrl ?: return@launch

        val saveDonationResult =
            donationLinkRepository.saveDonationUrl(
                donationUrl,
                currentState().selectedSuggestion,
            )

        saveDonationResult.onSuccess {
            snackbarEventData.send(donationSavedSnackbar)
        }

        saveDonationResult.onFailure(::handleFailure)

        toggleAllControlsAvailability(false)
    }
}
