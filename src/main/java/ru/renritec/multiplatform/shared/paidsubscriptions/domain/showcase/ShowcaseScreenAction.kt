package ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase

/** What another screen asks of the showcase screens through the [InteractionMediator]. */
sealed interface ShowcaseScreenAction

/** A paid subscription became active for the showcase (channel or TV entry) with [showcaseId]. */
data class PaidSubscriptionActivated(val showcaseId: Int) : ShowcaseScreenAction

/** The showcase is to load again. */
data object ReloadShowcase : ShowcaseScreenAction

/** The project info panel over the showcase was closed. */
data object ProjectInfoClosed : ShowcaseScreenAction
