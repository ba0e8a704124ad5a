/*
 * Queries a map from track groups to their overrides, as built from Tracks.
 */
package ru.renritec.player.plugin.renritec.trackselector.utils

import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks

/**
 * A null override and an override with no indices both count as none.
 */
internal fun Map<Tracks.Group, TrackSelectionOverride?>.hasOverrides(): Boolean =
    values.any { it?.trackIndices.orEmpty().isNotEmpty() }

/**
 * Returns false whenever hasOverrides is false, so with no overrides no track reads as selected.
 */
internal fun Map<Tracks.Group, TrackSelectionOverride?>.isTrackSelected(
    group: Tracks.Group,
    trackIndex: Int,
    hasOverrides: Boolean,
): Boolean = hasOverrides &&
        this[group]?.trackIndices?.contains(trackIndex) == true
