package ru.renritec.kidsprofile.common.utils

/**
 * Child-account search api held by the kids modules' dependency holders
 * (KidsParentalControlDependencies, KidsProfileChangeScreenDependepcies). No file of the tree calls
 * a member on it, so it declares none.
 */
interface KidsSearchChildrenAccountsApi
