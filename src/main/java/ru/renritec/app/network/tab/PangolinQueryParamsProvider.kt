package ru.renritec.app.network.tab

/**
 * The version and platform query parameters the TV showcase adds to its feed requests when they
 * are not already on the URL (written from the calls of ShowcasePresenter).
 */
interface PangolinQueryParamsProvider {
    val version: String
    val platform: String
}
