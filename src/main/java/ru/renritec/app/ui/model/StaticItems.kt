package ru.renritec.app.ui.model

import ru.renritec.app.model.feeditems.FeedItem

/**
 * Pairs feed items with the strategy chosen for them.
 */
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
 * Each helper keeps only items of one strategy; a null list gives null, not an empty list.
 */
fun MutableList<StaticItems>?.toMix() = this?.filter { it.strategy == StaticItems.Companion.AdditionalStrategy.MIX_WITH_CURRENT }

fun MutableList<StaticItems>?.toBottom() = this?.filter { it.strategy == StaticItems.Companion.AdditionalStrategy.ADD_BOTTOM }

fun MutableList<StaticItems>?.toTop() = this?.filter { it.strategy == StaticItems.Companion.AdditionalStrategy.ADD_TOP }

fun MutableList<StaticItems>?.toOriginalDataHeader() = this?.filter { it.strategy == StaticItems.Companion.AdditionalStrategy.ORIGINAL_DATA_HEADER }
