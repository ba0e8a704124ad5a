/*
 * Exposes Android's phone-number pattern as a Kotlin regex within this module.
 */
@file:JvmName("PhoneLoginKt")

package ru.renritec.app.ui.model

import android.util.Patterns

internal val PHONE_EXPRESSION = Patterns.PHONE.toRegex()

private val PHONE_EXPRESSION_INNER = "(\\+[0-9]+[\\- \\.]*)?".toRegex()
