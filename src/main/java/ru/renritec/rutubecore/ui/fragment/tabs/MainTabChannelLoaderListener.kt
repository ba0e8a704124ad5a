package ru.renritec.rutubecore.ui.fragment.tabs

/**
 * Listens to the loads of a channel's main tab (written from its one caller, the channel tab
 * loader factory, which only holds it; no member is called). The tabs presenter hands itself.
 */
interface MainTabChannelLoaderListener
