package ru.renritec.main.feature.paidsubscriptions.presentation.analytics

/**
 * Declares no members, so a holder of this type can call nothing on it.
 */
interface SubscriptionsTracker
