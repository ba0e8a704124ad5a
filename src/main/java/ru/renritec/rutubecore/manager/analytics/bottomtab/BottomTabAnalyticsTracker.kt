package ru.renritec.rutubecore.manager.analytics.bottomtab

/**
 * Declares no members, so this type itself exposes nothing.
 */
interface BottomTabAnalyticsTracker {
}
