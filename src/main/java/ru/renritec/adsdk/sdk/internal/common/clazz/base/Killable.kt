package ru.renritec.adsdk.sdk.internal.common.clazz.base

/** An object that can be destroyed once; later calls do nothing. */
internal interface Killable {
    fun kill()
}

/** An object that can be started once. */
internal interface Launchable {
    fun launch()
}
