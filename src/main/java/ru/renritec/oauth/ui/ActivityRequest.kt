/*
 * Intent to launch, with request code rc and a logout flag.
 */
package ru.renritec.oauth.ui

import android.content.Intent

data class ActivityRequest (
    val intent: Intent? = null,
    val rc: Int? = null,
    val isLogout: Boolean? = false,
)
