package ru.renritec.rutubecore.ui.fragment.tabs

/**
 * What a tabs loader tells its tabs screen when a related showcase gives no tabs (written from the
 * loader's call): the url of the tab it loaded and the url of the next page, either of them null.
 */
typealias TabsFragmentCallback = (tabUrl: String?, nextUrl: String?) -> Unit
