/*
 * Adds DISABLED and ENABLED labels to String.Companion for off and on.
 */
package ru.renritec.adsdk.common.clazz.lightweight.state

val String.Companion.DISABLED get() = "выкл"
val String.Companion.ENABLED get() = "вкл"
