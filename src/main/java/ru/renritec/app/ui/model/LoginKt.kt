/*
 * Shares Android's email-address pattern as a Kotlin regex within this module.
 */
@file:JvmName("LoginKt")

package ru.renritec.app.ui.model

import android.util.Patterns

internal val EXPRESSION = Patterns.EMAIL_ADDRESS.toRegex()
