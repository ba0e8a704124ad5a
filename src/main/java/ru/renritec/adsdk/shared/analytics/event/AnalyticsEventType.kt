/*
 * Checks for shared bits, for example 6 hasEventType 2 gives 6 and 2 = 2, which is non-zero, so
 * true.
 */
package ru.renritec.adsdk.shared.analytics.event

infix fun Int.hasEventType(type: Int): Boolean = this and type != 0
