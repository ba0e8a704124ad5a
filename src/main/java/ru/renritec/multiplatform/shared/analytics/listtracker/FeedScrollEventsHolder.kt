/*
 * Tracks whether each feed, keyed by feed URL, is scrolling, in one shared StateFlow that holds a
 * map. setScrolling and remove replace the whole map with an edited copy, and
 * getFeedScrollAsStateFlow narrows that map down to one feed's flag.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

//todo убрать все это в events сессию связанную с экраном
class FeedScrollEventsHolder {

    val isScrollingFlow: MutableStateFlow<Map<String, Boolean>> = MutableStateFlow(emptyMap())

    /**
     * Emits null until the first map arrives and whenever the URL has no entry, and stops
     * collecting upstream once no subscriber remains.
     */
    fun getFeedScrollAsStateFlow(feedUrl: String, scope: CoroutineScope): StateFlow<Boolean?> {
        return isScrollingFlow
            .map { map ->
                map[feedUrl]
            }.stateIn(scope, SharingStarted.WhileSubscribed(), null)
    }

    internal fun setScrolling(feedUrl: String, isScrolling: Boolean) {
        isScrollingFlow.update { oldValue ->
            oldValue.toMutableMap().also { map ->
                map[feedUrl] = isScrolling
            }
        }
    }

    internal fun remove(feedUrl: String) {
        isScrollingFlow.update { oldValue ->
            oldValue.toMutableMap().also { map ->
                map.remove(feedUrl)
            }
        }
    }
}
