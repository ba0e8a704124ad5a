/*
 * Joins deeplink and back navigation into one router type for onboarding.
 */
package ru.renritec.kidsonboarding.domain

import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.common.navigation.routers.DeeplinkRouter

interface OnboardingDestinationRouter : DeeplinkRouter, BackRouter
