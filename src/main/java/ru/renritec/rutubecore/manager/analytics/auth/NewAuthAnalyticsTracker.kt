/*
 * Declares an auth analytics tracker interface that has no members.
 */
package ru.renritec.rutubecore.manager.analytics.auth

interface NewAuthAnalyticsTracker
