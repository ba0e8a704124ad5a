package ru.renritec.adsdk.banner.html

/** The load state of an HTML ad banner (written from the search ads row that shows one). */
enum class BannerStates {
    LOADING,
    LOADED,
    ERROR,
}
