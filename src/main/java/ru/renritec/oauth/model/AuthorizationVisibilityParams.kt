/*
 * Optional color ints for the authorization toolbar, progress indicator and background.
 */
package ru.renritec.oauth.model

import androidx.annotation.ColorInt

data class AuthorizationVisibilityParams(
    @ColorInt val authToolbarColor: Int? = null,
    @ColorInt val progressColor: Int? = null,
    @ColorInt val bgColor: Int? = null
)
