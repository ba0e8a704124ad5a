package ru.renritec.player.merging.plugins.utils

/**
 * Whether an item's plugin source still has to be fetched (stored in the item's extras by id).
 */
internal enum class SourceRequestType(val id: Int) {
    NONE(0),
    REQUIRE_REQUEST(1),
    REQUESTED(2),
}
