/*
 * Parser for regular videos that keeps the base parsing unchanged and only supplies a
 * RegularAdvertItemPlaylistBuilder bound to the content duration, so start, middle and end rolls
 * can all be built.
 */
package ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.impl

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.base.BaseAdvertItemParser
import ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.internal.RegularAdvertItemPlaylistBuilder

internal class RegularVideoAdvertItemParser : BaseAdvertItemParser() {
    override val tag: String = "RegularVideoAdvertItemParser"

    override fun getPlaylistBuilder(contentDuration: Ms): RegularAdvertItemPlaylistBuilder =
        RegularAdvertItemPlaylistBuilder(contentDuration = contentDuration)
}
