/*
 * Function object that calls back on the given navigator each time it is invoked.
 */
package ru.renritec.main.feature.profile.donations.donationssuggestions

import navigation.DonationsSuggestionsNavigator

class DonationsSuggestionsBackCallback(
    private val navigator: DonationsSuggestionsNavigator,
) : () -> Unit {
    override fun invoke() {
        navigator.back()
    }
}
