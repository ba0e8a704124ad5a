/*
 * Deferred analytics report for a search query, chosen by the kind byte: 0 reports a search click,
 * 1 a recommendation show, 2 a voice-search error, and any other value a click on a suggestion or
 * recent-history entry. Every branch sends through host.analyticsSource with the same screen-name
 * literal and returns Unit. The default branch also notifies host.searchRepository.
 */
package unnamed;

import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;
import ru.renritec.app.ui.fragment.search.start.analytics.SearchEventTracker;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

public final class SearchEventTask implements NoArgAction {
    public final byte kind;
    public final SearchViewModel3 host;
    public final String query;

    public SearchEventTask(SearchViewModel3 host, String query, byte kind) {
        this.kind = kind;
        this.host = host;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        SearchViewModel3 host = this.host;
        String query = this.query;
        switch (kind) {
            case 0:
                host.analyticsSource.sendEvent(TvAnalyticsEventsEnum.SEARCH, MapUtils2.mapOf(new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.CLICK_SEARCH), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск"), new EventParam(AnalyticsKeys.SEARCH_WORD, query)));
                break;

            case 1:
                host.analyticsSource.sendEvent(TvAnalyticsEventsEnum.SEARCH_RECOMMENDATION, MapUtils2.mapOf(new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.SHOW), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск"), new EventParam(AnalyticsKeys.SEARCH_WORD, query)));
                break;

            case 2:
                // In this branch the query string is reported under ERROR_NAME instead of
                // SEARCH_WORD.
                host.analyticsSource.sendEvent(TvAnalyticsEventsEnum.ERROR, MapUtils2.mapOf(new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.SEARCH_VOICE), new EventParam(AnalyticsKeys.ERROR_NAME, query), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск")));
                break;

            default:
                // The event type starts as SEARCH_RECENT and switches to SEARCH_RECOMMENDATION
                // when host.isLoadingMore is true. The inner NoWhenBranchMatchedException throws
                // can be reached only if isLoadingMore changes between consecutive reads.
                TvAnalyticsEventsEnum analyticsLevel = TvAnalyticsEventsEnum.SEARCH_RECENT;
                SearchEventTracker searchLogger = host.searchRepository;
                if (!host.isLoadingMore) {
                    if (host.isLoadingMore) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    analyticsLevel = TvAnalyticsEventsEnum.SEARCH_RECOMMENDATION;
                }
                host.analyticsSource.sendEvent(analyticsLevel, MapUtils2.mapOf(new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.CLICK), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск"), new EventParam(AnalyticsKeys.SEARCH_WORD, query)));
                // The same flag then picks the tracker callback: onSuggestionClick when true and
                // onRecentHistoryClick when false, matching the event type chosen above.
                if (host.isLoadingMore) {
                    searchLogger.onSuggestionClick(query);
                    break;
                } else {
                    if (!host.isLoadingMore) {
                        searchLogger.onRecentHistoryClick(query);
                        break;
                    }
                    throw new NoWhenBranchMatchedException();
                }
        }
        return Unit.INSTANCE;
    }
}
