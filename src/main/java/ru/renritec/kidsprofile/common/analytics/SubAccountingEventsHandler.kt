/*
 * Single-method callback, usable as a lambda, for unknown child-profile errors.
 */
package ru.renritec.kidsprofile.common.analytics

fun interface SubAccountingEventsHandler {
    fun onGetChildProfilesFailedWithUnknownError()
}
