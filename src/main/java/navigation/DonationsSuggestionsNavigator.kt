package navigation

/**
 * The donation suggestions screen's way out (written from its callers: DonationsSuggestionsFragment opens a picked
 * suggestion's link, DonationsSuggestionsBackCallback goes back).
 */
interface DonationsSuggestionsNavigator {
    fun back()

    fun openLink(link: String)
}
