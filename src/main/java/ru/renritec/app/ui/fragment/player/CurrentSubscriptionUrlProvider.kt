/*
 * Reads the presenter's current subscription URL on each call; the result may be null.
 */
package ru.renritec.app.ui.fragment.player

internal class CurrentSubscriptionUrlProvider(private val presenter: PlayerPresenter) : () -> String? {
    override fun invoke(): String? = presenter.currentSubscriptionUrl
}
