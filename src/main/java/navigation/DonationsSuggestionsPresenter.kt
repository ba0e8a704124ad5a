package navigation

/**
 * The donation suggestions screen's state (written from its callers). The channel settings router hands it the
 * suggestions the link screen fetched from the host before it opens the screen; DonationsSuggestionsContent shows
 * them, and the fragment's back leaves the screen through the navigator.
 */
class DonationsSuggestionsPresenter(private val navigator: DonationsSuggestionsNavigator) {

    var suggestions: List<String> = emptyList()

    fun back() = navigator.back()
}
