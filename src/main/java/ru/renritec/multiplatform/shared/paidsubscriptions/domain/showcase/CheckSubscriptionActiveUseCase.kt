package ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase

import kotlinx.coroutines.flow.StateFlow

/**
 * Tells the showcase whether the user's paid subscription is active (written from the calls of
 * ShowcasePresenter, which reads the repository's current value after a login for a paid
 * subscription: a null status counts as inactive).
 */
class CheckSubscriptionActiveUseCase(val repository: Repository) {

    /** Holds the subscription's active status, null while it is not known. */
    interface Repository {
        val isSubscriptionActive: StateFlow<Boolean?>
    }
}
