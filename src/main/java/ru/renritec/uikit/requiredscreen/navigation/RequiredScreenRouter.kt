package ru.renritec.uikit.requiredscreen.navigation

/**
 * Has no members, so implementing it adds only the type.
 */
interface RequiredScreenRouter
