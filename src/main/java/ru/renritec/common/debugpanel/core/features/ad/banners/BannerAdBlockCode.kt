/*
 * Lists the banner ad block codes, each with a string value; NOT_SELECTED is the entry used when
 * there is no selection.
 */
package ru.renritec.common.debugpanel.core.features.ad.banners

enum class BannerAdBlockCode(val value: String) {
    NOT_SELECTED("НЕ ВЫБРАНО"),
    SA_READY_SCRIPT("sa_ready_script"),
    SALTAN_X250_HTML("saltan_x250_html"),
    SALTAN_X250_SCRIPT("saltan_x250_script"),
    GI_BANNER_970_250("gi_banner_970_250"),
    GI_BANNER_160_600("gi_banner_160_600"),
    GI_BANNER_320_100("gi_banner_320_100"),
    GI_BANNER_300_300("gi_banner_300_300");

    companion object
}
