package ru.renritec.common.navigation.priority

/**
 * Written from its users (StartScreenFragment, PushDisabledDialogFragment, RuPassFragment,
 * PromoFragment, SubscriptionConditionsPopup, GeolocationDialogFragment): a screen that reports the
 * [ScreenPriority] it is shown with. Their `Priority.LOW/MEDIUM/HIGH` are this package's
 * ScreenPriority constants.
 */
interface PriorityProvider {
    val priority: ScreenPriority
}
