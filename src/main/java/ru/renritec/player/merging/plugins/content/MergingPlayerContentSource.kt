package ru.renritec.player.merging.plugins.content

import android.os.Parcelable
import ru.renritec.player.merging.plugins.MergingPlayerPluginIdentifier

/**
 * What a content plugin needs to fetch the real items of a placeholder item; it travels inside
 * the item's request metadata together with the pluginId of the plugin that fetches it.
 */
interface MergingPlayerContentSource : Parcelable, MergingPlayerPluginIdentifier
