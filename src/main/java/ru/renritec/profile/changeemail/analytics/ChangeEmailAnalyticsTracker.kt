/*
 * Declares an internal tracker class with an empty constructor and no members.
 */
package ru.renritec.profile.changeemail.analytics

internal class ChangeEmailAnalyticsTracker (

)
