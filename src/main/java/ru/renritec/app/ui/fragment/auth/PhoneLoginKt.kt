/*
 * Holds phone regexes built once per file; the platform phone pattern is shared across the module.
 */
@file:JvmName("PhoneLoginKt")

package ru.renritec.app.ui.fragment.auth

import android.util.Patterns

internal val PHONE_EXPRESSION = Patterns.PHONE.toRegex()

private val PHONE_EXPRESSION_INNER = """(\+[0-9]+[\- \.]*)?""".toRegex()
