/*
 * Returns the reasons whose type is exactly social, in declaration order.
 */
@file:JvmName("ReasonsKt")

package ru.renritec.feedbackform.common.domain.reasons

fun getSocialReasons(): List<Reasons> = Reasons.entries.filter { it.reasonType == "social" }
