/*
 * Declares one call, enableBreadcrumbLogging, with no arguments or result.
 */
package ru.renritec.adsdk.addon.firebase.api

interface AdSdkFirebaseApi {

    fun enableBreadcrumbLogging()

}
