/*
 * Sets up search for the view model's current query. It starts a query coroutine in the feed
 * source's scope and builds a single search feed whose URL carries the encoded query with three
 * items per page. It wraps that feed in a ContentList and attaches state observers to both the
 * history list and the results list. It also forwards pairs of pending suggestion and selection
 * values to the view model's handler.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import java.net.URLEncoder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.app.R
import ru.renritec.showcase.data.model.feed.RtFeedSource

internal class SearchCardsLoader(
    private val vm: SearchViewModel2,
) {

    fun load() {
        vm.feedSource.scope.launch { unnamed.SearchQueryCoroutine2(vm.query) }

        // URLEncoder uses form encoding, so "a b" becomes "a+b" and the URL ends with
        // query=a+b&per_page=3.
        val encodedQuery: String = URLEncoder.encode(vm.query, "UTF-8")
        val feedUrl = vm.config.baseUrl + "search/combined/cards/list?query=$encodedQuery&per_page=3"
        val source = RtFeedSource(
            id = 0,
            orderNumber = 0,
            url = feedUrl,
            isSearch = true,
            name = vm.resources.getString(R.string.search_empty),
        )

        // Лента карточек с результатами поиска по запросу
        val contentState = ContentList(
            feedSources = listOf(source),
            repository = vm.searchSource,
            navigator = vm.navigator,
            config = vm.config,
            userSession = vm.userSession,
            dispatcher = vm.dispatcher,
        )

        (vm.historyResults.value).setListener(SearchStateObserver(vm, 0))
        // The results observer gets 1, while the history observer gets 0.
        contentState.setEnabled(false, SearchStateObserver(vm, 1))

        // combine emits only after both flows have emitted a value, then emits again whenever
        // either changes. distinctUntilChanged drops repeated equal pairs. Collection lasts for
        // the lifetime of viewModelScope.
        vm.pendingSuggest
            .combine(vm.pendingSelection) { value1, value2 -> Pair(value1, value2) }
            .distinctUntilChanged()
            .onEach { vm.onSuggestByQuery.invoke(it) }
            .launchIn(vm.viewModelScope)

    }

}
