/*
 * On this platform, debug is always off, so Logger.initDebug installs no antilog.
 */
package ru.renritec.multiplatform.core.utils.logger

fun isDebug(): Boolean = false
