package ru.renritec.rutubecore.network.tab.inner

/**
 * A tabs loader as the channel tab loader factory hands it to the channels tab it builds (written
 * from that call): the two ids of the screen it loads the tabs of.
 */
interface TabsLoader {
    val primaryId: String?
    val secondaryId: String?
}
