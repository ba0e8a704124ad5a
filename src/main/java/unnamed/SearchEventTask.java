package unnamed;

import kotlin.Unit;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

/**
 * Sends one search analytics event chosen by kind. Kinds 0, 1 and 2 each fix the level, and any
 * other value is handled as a click event.
 */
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
                ((AnalyticsTracker) host.analytics).track(AnalyticsLevel.SEARCH, MapUtils2.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK_SEARCH), new EventParam(AnalyticsParam.SCREEN_NAME, "Поиск"), new EventParam(AnalyticsParam.SEARCH_WORD, query)));
                break;

            case 1:
                ((AnalyticsTracker) host.analytics).track(AnalyticsLevel.SEARCH_RECOMMENDATION, MapUtils2.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SHOW), new EventParam(AnalyticsParam.SCREEN_NAME, "Поиск"), new EventParam(AnalyticsParam.SEARCH_WORD, query)));
                break;

            // In this case query carries the error name and is sent as ERROR_NAME, not as
            // SEARCH_WORD.
            case 2:
                ((AnalyticsTracker) host.analytics).track(AnalyticsLevel.ERROR, MapUtils2.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsActions.SEARCH_VOICE), new EventParam(AnalyticsParam.ERROR_NAME, query), new EventParam(AnalyticsParam.SCREEN_NAME, "Поиск")));
                break;

            // isLoadingMore picks both the tracker level and the logger tag, so the two reports
            // always agree. Set gives SEARCH_RECOMMENDATION with one tag, and clear gives
            // SEARCH_RECENT with the other.
            default:
                AnalyticsLevel analyticsLevel = AnalyticsLevel.SEARCH_RECENT;
                SearchLogger searchLogger = host.searchLogger;
                if (!host.isLoadingMore) {
                    if (host.isLoadingMore) {
                        ExceptionThrower.unreachable();
                        return null;
                    }
                } else {
                    analyticsLevel = AnalyticsLevel.SEARCH_RECOMMENDATION;
                }
                ((AnalyticsTracker) host.analytics).track(analyticsLevel, MapUtils2.mapOf(new EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK), new EventParam(AnalyticsParam.SCREEN_NAME, "Поиск"), new EventParam(AnalyticsParam.SEARCH_WORD, query)));
                if (host.isLoadingMore) {
                    SearchLoggerImpl logger = (SearchLoggerImpl) searchLogger;
                    logger.reporter.send(new TaggedPayload("event", "element_click", "saddzhest", new EventParam[]{new EventParam("event_element_link", query)}, 33));
                    break;
                } else {
                    if (!host.isLoadingMore) {
                        SearchLoggerImpl logger = (SearchLoggerImpl) searchLogger;
                        logger.reporter.send(new TaggedPayload("event", "element_click", "istoriya_poiska", new EventParam[]{new EventParam("event_element_link", query)}, 33));
                        break;
                    }
                    ExceptionThrower.unreachable();
                    return null;
                }
        }
        return Unit.INSTANCE;
    }
}
