package ru.renritec.profile.changeemail.analytics

/**
 * Has no members, so any class can implement it freely.
 */
interface ChangeEmailAnalyticsLogger
