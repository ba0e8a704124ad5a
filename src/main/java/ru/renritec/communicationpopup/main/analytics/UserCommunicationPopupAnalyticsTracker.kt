package ru.renritec.communicationpopup.main.analytics

/**
 * Declares no members, so any implementation satisfies it without overriding anything.
 */
public interface UserCommunicationPopupAnalyticsTracker
