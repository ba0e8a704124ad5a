/*
 * Exposes the same Firebase logger object as the firebase property on every AdSdk.
 */
package ru.renritec.adsdk.addon.firebase

import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.addon.firebase.api.AdSdkFirebaseApi

public val AdSdk.firebase: AdSdkFirebaseApi
    get() = AdSdkFirebaseLoggerAddon
