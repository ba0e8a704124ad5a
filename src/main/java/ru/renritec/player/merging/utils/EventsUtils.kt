/*
 * Builds copies of Player.Events with chosen flags removed. It copies flags one by one into a
 * FlagSet builder. For example, removing 4 from {1, 4} gives {1}. Removing 7 from the same set
 * returns the original object, because it contains none of the given events.
 */
package ru.renritec.player.merging.utils

import android.annotation.SuppressLint
import androidx.media3.common.FlagSet
import androidx.media3.common.Player

@SuppressLint("WrongConstant")
internal fun Player.Events.copyWithRemoveEvents(vararg events: Int): Player.Events {
    return takeIf { it.containsAny(*events) }
        ?.let {
            FlagSet.Builder().apply {
                if (it.size() != 0) {
                    copyAllFlags(it)
                }
                removeAll(*events)
            }.build()
        }
        ?.let(Player::Events)
        ?: this
}

internal fun Player.Events.buildUponFlags(): FlagSet.Builder {
    return FlagSet.Builder().copyAllFlags(this)
}

// Copies every event flag from 0 to 30
internal fun FlagSet.Builder.copyAllFlags(events: Player.Events): FlagSet.Builder {
    // Any flag above 30 in the source is not copied.
    return copyFlags(
        events,
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
        10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
        20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
        30
    )
}

internal fun FlagSet.Builder.copyFlags(
    events: Player.Events,
    vararg flags: Int
): FlagSet.Builder {
    return apply {
        flags.forEach {
            copyFlag(events, it)
        }
    }
}

internal fun FlagSet.Builder.copyFlag(events: Player.Events, event: Int): FlagSet.Builder {
    return apply {
        // A flag is added only when the source events contain it. An absent flag leaves the
        // builder unchanged.
        events
            .takeIf { it.contains(event) }
            ?.let { event }
            ?.let { add(it) }
    }
}
