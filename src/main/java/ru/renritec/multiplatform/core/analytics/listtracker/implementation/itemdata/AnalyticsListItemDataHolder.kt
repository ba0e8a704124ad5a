/*
 * Bundles one rendered item's tracking metadata, returned by a list item data provider, with
 * trackablePosition computed separately from the raw adapter index.
 */
package ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata

public class AnalyticsListItemDataHolder(
    public val trackablePosition: Int,
    public val resId: String,
    public val originType: String?,
    public val streamType: String?,
    public val isAudio: Boolean?,
    public val isLiveStream: Boolean?,
    public val itemSourceUrl: String?,
)
