/*
 * Holds groups of extra feed items, each tagged with how it is merged with loaded data, and offers
 * one filter per strategy over a list of such groups.
 */
package ru.renritec.app.ui.model

import ru.renritec.app.model.feeditems.FeedItem

data class StaticItems(
    val strategy: AdditionalStrategy,
    val items: List<FeedItem>
) {
    companion object {
        enum class AdditionalStrategy {
            ADD_TOP,
            MIX_WITH_CURRENT,
            ADD_BOTTOM,
            ORIGINAL_DATA_HEADER
        }
    }
}

/**
 * Each filter returns null for a null list and keeps matching groups in their order.
 */
fun List<StaticItems>?.toMix() = this?.filter { it.strategy == StaticItems.Companion.AdditionalStrategy.MIX_WITH_CURRENT }

fun List<StaticItems>?.toBottom() = this?.filter { it.strategy == StaticItems.Companion.AdditionalStrategy.ADD_BOTTOM }

fun List<StaticItems>?.toTop() = this?.filter { it.strategy == StaticItems.Companion.AdditionalStrategy.ADD_TOP }

fun List<StaticItems>?.toOriginalDataHeader() = this?.filter { it.strategy == StaticItems.Companion.AdditionalStrategy.ORIGINAL_DATA_HEADER }
