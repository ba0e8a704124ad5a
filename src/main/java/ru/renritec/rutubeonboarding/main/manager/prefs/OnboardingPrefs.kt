/*
 * Declares an onboarding preferences interface that has no members.
 */
package ru.renritec.rutubeonboarding.main.manager.prefs

interface OnboardingPrefs
