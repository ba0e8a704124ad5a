/*
 * Returns a constant label, embedded after the device name in the User-Agent.
 */
package ru.renritec.mutliplatform.core.platformutils

fun getVersionName(): String = "KMP-android"
